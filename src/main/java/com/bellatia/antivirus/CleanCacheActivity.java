/*
 * Measures each installed app's cache on a worker thread, lists the apps that hold any, and sends
 * the user to the platform's clear-cache screen. onCreate calls vScan with -1, which means there
 * is no earlier total. vScan posts progress as it goes, then hands its results to vShowCache on
 * the UI thread, which stores the total in totalCache. The clear button starts the clear-cache
 * intent and waits for a result. On RESULT_OK, onActivityResult rescans with the stored total so
 * the status can show how much was freed.
 */
package com.bellatia.antivirus;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps that hold cache, with the sizes the platform's storage statistics report, and
 * asks the platform to clear all cache.
 */
public class CleanCacheActivity extends ScreenActivity
{
	/**
	 * This request code lets onActivityResult tell the result of the clear request apart.
	 */
	static final int REQUEST_CLEAR_CACHE = 1;

	private TextView tvStatus;
	private ProgressBar pbCleanCache;
	private LinearLayout llCache;
	/**
	 * Holds the total cache from the last finished scan; it becomes cacheBefore when a clear
	 * succeeds.
	 */
	private long totalCache;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		vInitScreen(R.layout.activity_clean_cache, R.string.textviewMainCacheClean);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		pbCleanCache = (ProgressBar) findViewById(R.id.pb_clean_cache);
		llCache = (LinearLayout) findViewById(R.id.ll_cache);
		findViewById(R.id.btn_clear).setOnClickListener(this);
		vScan(-1);
	}

	/**
	 * Reads every app's cache size off the UI thread, then lists those with cache. After a clear,
	 * cacheBefore is the total seen before it and the status tells how much was freed.
	 */
	private void vScan(final long cacheBefore)
	{
		// The old rows are removed at once, so a rescan never shows stale sizes next to new
		// progress.
		llCache.removeAllViews();
		pbCleanCache.setVisibility(View.VISIBLE);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final PackageManager pm = getPackageManager();
				StorageStatsManager ssm = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
				List<ApplicationInfo> apps = pm.getInstalledApplications(0);
				final List<ApplicationInfo> appsWithCache = new ArrayList<ApplicationInfo>();
				final List<Long> sizes = new ArrayList<Long>();
				// Only apps with more than 0 cache bytes enter the lists, and appsWithCache and
				// sizes stay aligned by index for vShowCache.
				long total = 0;
				for (int i = 0; i < apps.size(); i++)
				{
					vShowProgress(pbCleanCache, tvStatus, i + 1, apps.size(),
							String.format(getString(R.string.textviewScanning), apps.get(i).loadLabel(pm)));
					long cache = getCacheBytes(ssm, apps.get(i).packageName);
					if (cache > 0)
					{
						appsWithCache.add(apps.get(i));
						sizes.add(cache);
						total += cache;
					}
				}
				// The total is copied into a final local so the UI-thread block can read it.
				final long totalFound = total;
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						vShowCache(pm, appsWithCache, sizes, totalFound, cacheBefore);
					}
				});
			}
		}).start();
	}

	/**
	 * Returns one package's cache bytes on the default storage volume for the current user, or 0
	 * when they cannot be read.
	 */
	private static long getCacheBytes(StorageStatsManager ssm, String packageName)
	{
		// StorageStatsManager exists only from API 26 (O); older devices report 0 for every app,
		// so their list comes out empty.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
		{
			return 0;
		}
		try
		{
			StorageStats stats = ssm.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
			return stats.getCacheBytes();
		} catch (PackageManager.NameNotFoundException e)
		{
			return 0;
		} catch (IOException e)
		{
			return 0;
		} catch (SecurityException e)
		{
			return 0;
		}
	}

	private void vShowCache(PackageManager pm, List<ApplicationInfo> apps, List<Long> sizes, long total, long cacheBefore)
	{
		totalCache = total;
		pbCleanCache.setVisibility(View.GONE);
		String status = getString(R.string.textviewMainCacheClean) + ": " + Formatter.formatFileSize(this, total);
		// A negative cacheBefore marks a first scan; otherwise a line showing the freed space is
		// put in front of the status.
		if (cacheBefore >= 0)
		{
			// Freed space is the total before minus the total after, never below 0. For example,
			// 50 MB before and 12 MB after shows 38 MB, while cache that grew since the last scan
			// shows 0 instead of a negative size.
			status = getString(R.string.buttonClearAllCache) + ": " + Formatter.formatFileSize(this, Math.max(0, cacheBefore - total))
					+ "\n" + status;
		}
		tvStatus.setText(status);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < apps.size(); i++)
		{
			// Inflating against llCache with attach set to false gives the row that parent's
			// layout params, and addView then adds it exactly once.
			View row = inflater.inflate(R.layout.ui_list_app, llCache, false);
			((ImageView) row.findViewById(R.id.ivAppIcon)).setImageDrawable(apps.get(i).loadIcon(pm));
			((TextView) row.findViewById(R.id.tvAppName)).setText(apps.get(i).loadLabel(pm));
			((TextView) row.findViewById(R.id.tvAppInfo)).setText(Formatter.formatFileSize(this, sizes.get(i)));
			llCache.addView(row);
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		if (v.getId() == R.id.btn_clear)
		{
			// ACTION_CLEAR_APP_CACHE asks the user to confirm clearing the cache of all apps.
			startActivityForResult(new Intent(StorageManager.ACTION_CLEAR_APP_CACHE), REQUEST_CLEAR_CACHE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed clear starts a rescan; a cancel leaves the list as it was.
		if (requestCode == REQUEST_CLEAR_CACHE && resultCode == RESULT_OK)
		{
			vScan(totalCache);
		}
	}
}
