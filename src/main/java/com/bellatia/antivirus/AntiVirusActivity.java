/*
 * Scans the installed apps for known signing certificates on a worker thread and shows the result
 * on screen. onCreate finds the views and starts the spinner, then hands off to vScan. vScan walks
 * the packages, posts progress through vShowProgress, and collects one line for each match that
 * findVirus reports. findVirus hashes the first certificate with md5 and looks the hex digest up
 * in the table. The list goes back to the UI thread only after the database is closed, and there
 * vShowResult stops the spinner and writes the lines.
 */
package com.bellatia.antivirus;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks every installed app against the signature table of antivirus.db, which MainActivity
 * copies into the files dir: the MD5 of an app's signing certificate is looked up in the table.
 */
public class AntiVirusActivity extends ScreenActivity
{
	private ImageView ivScanRotate;
	private TextView tvScanStatus;
	private ProgressBar pbVirusScan;
	private LinearLayout llScanStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		vInitScreen(R.layout.activity_anti_virus, R.string.textviewMainVirusScan);
		ivScanRotate = (ImageView) findViewById(R.id.iv_scan_rotate);
		tvScanStatus = (TextView) findViewById(R.id.tv_scan_status);
		pbVirusScan = (ProgressBar) findViewById(R.id.pb_virus_scan);
		llScanStatus = (LinearLayout) findViewById(R.id.ll_scan_status);

		tvScanStatus.setText(getString(R.string.textviewInitializeAntivirusEngine));
		// The rotation runs until vShowResult clears it, so while it spins the scan is still in
		// progress.
		ivScanRotate.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_spinner));
		// The package walk and the database lookups run off the UI thread, and from there views
		// are only touched through runOnUiThread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				vScan();
			}
		}).start();
	}

	private void vScan()
	{
		PackageManager pm = getPackageManager();
		// GET_SIGNATURES fills packageInfo.signatures, which findVirus reads; without this flag
		// every app would come back unmatched.
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
		final List<String> viruses = new ArrayList<String>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(getFilesDir(), "antivirus.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try
		{
			for (int i = 0; i < packages.size(); i++)
			{
				PackageInfo packageInfo = packages.get(i);
				String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
				// Progress counts from 1, so with 120 apps the last one shows 120 of 120 and the
				// bar is full.
				vShowProgress(pbVirusScan, tvScanStatus, i + 1, packages.size(), String.format(getString(R.string.textviewScanning), appName)
						+ "\n" + String.format(getString(R.string.textviewScanning2), i + 1, packages.size()));
				String virusName = findVirus(db, packageInfo.signatures);
				if (virusName != null)
				{
					viruses.add(String.format(getString(R.string.textviewFindVirus), virusName, appName));
				}
			}
		} finally
		{
			// Closing in finally releases the database even when loading a label or running a
			// query throws partway through the loop.
			db.close();
		}
		// The viruses list is only read here, after the loop has finished, so the UI thread never
		// sees it while it is still being filled.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				vShowResult(viruses);
			}
		});
	}

	/**
	 * The name the table gives the MD5 of the first signing certificate, or null when it is not
	 * listed.
	 */
	static String findVirus(SQLiteDatabase db, Signature[] signatures)
	{
		// A package with no signatures is treated as clean and is not queried.
		if (signatures == null || signatures.length == 0)
		{
			return null;
		}
		// The digest is passed as a bound argument and matched against the md5 column in lowercase
		// hex form.
		Cursor cursor = db.rawQuery("SELECT name FROM signatures WHERE md5 = ?", new String[] { md5(signatures[0].toByteArray()) });
		try
		{
			// When the table lists a digest more than once, only the first row's name is used.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally
		{
			cursor.close();
		}
	}

	static String md5(byte[] bytes)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			// The result is 32 lowercase hex characters, two for each of the 16 digest bytes.
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes))
			{
				// b & 0xff widens the signed byte to 0..255, so a byte of -1 prints as ff instead
				// of a negative value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e)
		{
			// MD5 is always available on the platform, so this path is not expected; it is
			// rethrown as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	private void vShowResult(List<String> viruses)
	{
		ivScanRotate.clearAnimation();
		tvScanStatus.setText(getString(R.string.textviewScanCompleted));
		// The all-clear line is added only when nothing matched; otherwise each match gets its own
		// line in red.
		if (viruses.isEmpty())
		{
			vAddStatusLine(getString(R.string.textviewSecureApp), Color.rgb(0x2e, 0x7d, 0x32));
		}
		for (String virus : viruses)
		{
			vAddStatusLine(virus, Color.RED);
		}
	}

	private void vAddStatusLine(String text, int color)
	{
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(color);
		llScanStatus.addView(tv);
	}
}
