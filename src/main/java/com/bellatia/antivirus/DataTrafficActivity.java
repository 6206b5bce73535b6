/*
 * Totals the network bytes of each app on a worker thread, then fills the list and the total line
 * on the UI thread. Packages are read together with their requested permissions, so
 * hasInternetPermission can skip apps that never asked for INTERNET. Each remaining app's received
 * and sent counts come from TrafficStats, looked up by the app's uid. The items and the running
 * total are built off the UI thread and handed over in one step.
 */
package com.bellatia.antivirus;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.antivirus.adapter.AppListAdapter;
import com.bellatia.antivirus.adapter.AppListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The bytes each app with the INTERNET permission received and sent, from the platform's traffic
 * counters by uid, and their total.
 */
public class DataTrafficActivity extends ScreenActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		vInitScreen(R.layout.activity_data_traffic, R.string.textviewMainDataUsage);
		final AppListAdapter appListAdapter = new AppListAdapter(this);
		((ListView) findViewById(R.id.lv_app_data)).setAdapter(appListAdapter);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				PackageManager pm = getPackageManager();
				final List<AppListItem> items = new ArrayList<AppListItem>();
				long total = 0;
				// GET_PERMISSIONS fills requestedPermissions; without it, hasInternetPermission
				// would see null and skip every app.
				for (PackageInfo packageInfo : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS))
				{
					if (!hasInternetPermission(packageInfo))
					{
						continue;
					}
					// The counters are kept per uid, not per package, so packages that share a uid
					// each show that uid's full count.
					int uid = packageInfo.applicationInfo.uid;
					// TrafficStats returns UNSUPPORTED (-1) when a count is not available; taking
					// the max with 0 keeps that from lowering the sums.
					long received = Math.max(0, TrafficStats.getUidRxBytes(uid));
					long sent = Math.max(0, TrafficStats.getUidTxBytes(uid));
					AppListItem item = new AppListItem();
					item.icon = packageInfo.applicationInfo.loadIcon(pm);
					item.appName = String.format(getString(R.string.textviewFormatDataUsedName),
							packageInfo.applicationInfo.loadLabel(pm), Formatter.formatFileSize(DataTrafficActivity.this, received + sent));
					item.appInfo = String.format(getString(R.string.textviewFormatDataUsedValue),
							Formatter.formatFileSize(DataTrafficActivity.this, received), Formatter.formatFileSize(DataTrafficActivity.this, sent));
					items.add(item);
					total += received + sent;
				}
				final long totalUsed = total;
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						((TextView) findViewById(R.id.tvDataUsage)).setText(getString(R.string.textviewMainDataUsage) + ": "
								+ Formatter.formatFileSize(DataTrafficActivity.this, totalUsed));
						// addAll appends to the adapter, which is only filled this once for each
						// onCreate.
						appListAdapter.addAll(items);
					}
				});
			}
		}).start();
	}

	static boolean hasInternetPermission(PackageInfo packageInfo)
	{
		// A package that requests no permissions has null here, which counts as having no INTERNET
		// permission.
		if (packageInfo.requestedPermissions != null)
		{
			for (String permission : packageInfo.requestedPermissions)
			{
				if (Manifest.permission.INTERNET.equals(permission))
				{
					return true;
				}
			}
		}
		return false;
	}
}
