/*
 * Shows the free space on internal storage and on the SD card, and lists the installed apps in a
 * user section and a system section, with a popup of actions for each app. onCreate fills the
 * space lines, wires up the list and calls vLoadApps. vLoadApps reads the apps on a worker thread
 * and hands both sections to the adapter on the UI thread. A tapped row goes to vShowPopup, which
 * records the item in selectedApp; onClick then acts on that item and closes the popup. The
 * header's back button also reaches onClick, through the base class.
 */
package com.bellatia.antivirus;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellatia.antivirus.adapter.AppListAdapter;
import com.bellatia.antivirus.adapter.AppListItem;
import com.bellatia.doionlinesdk.actions.Intents;
import com.bellatia.doionlinesdk.views.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Free internal and SD space, and the installed apps in a user and a system section. Tapping an
 * app opens a popup to start, share or uninstall it.
 */
public class AppManageActivity extends ScreenActivity
{
	private AppListAdapter appListAdapter;
	/**
	 * At most one popup is kept here, and a new tap dismisses the previous one first.
	 */
	private PopupWindow popupWindow;
	/**
	 * vShowPopup sets this before showing the popup, and onClick reads it for the three actions;
	 * it stays set after the popup closes.
	 */
	private AppListItem selectedApp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		vInitScreen(R.layout.activity_app_manage, R.string.textviewMainAppManager);
		((TextView) findViewById(R.id.tv_rom)).setText(getString(R.string.textviewRom) + ": "
				+ Formatter.formatFileSize(this, getAvailableBytes(Environment.getDataDirectory())));
		((TextView) findViewById(R.id.tv_sdcard)).setText(getString(R.string.textviewSDCard) + ": "
				+ Formatter.formatFileSize(this, getAvailableBytes(Environment.getExternalStorageDirectory())));

		appListAdapter = new AppListAdapter(this);
		ListView lvAppList = (ListView) findViewById(R.id.lv_app_list);
		lvAppList.setAdapter(appListAdapter);
		lvAppList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Heading rows never get here, because the adapter disables them, so position
				// always names an app row.
				vShowPopup(view, appListAdapter.getItem(position));
			}
		});
		vLoadApps();
	}

	/**
	 * Returns the free bytes of the file system that holds path, or 0 when StatFs throws
	 * IllegalArgumentException for it, so an unreadable volume shows as 0 B instead of ending the
	 * screen.
	 */
	private static long getAvailableBytes(File path)
	{
		try
		{
			return new StatFs(path.getPath()).getAvailableBytes();
		} catch (IllegalArgumentException e)
		{
			return 0;
		}
	}

	private void vLoadApps()
	{
		final View llAppLoad = findViewById(R.id.ll_app_load);
		// The loading view stays visible until the UI-thread block below hides it.
		llAppLoad.setVisibility(View.VISIBLE);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				PackageManager pm = getPackageManager();
				final List<AppListItem> userApps = new ArrayList<AppListItem>();
				final List<AppListItem> systemApps = new ArrayList<AppListItem>();
				// Flag 0 asks for no extra data; each app goes into one of the two lists depending
				// on FLAG_SYSTEM.
				for (ApplicationInfo info : pm.getInstalledApplications(0))
				{
					AppListItem item = new AppListItem();
					item.packageName = info.packageName;
					item.icon = info.loadIcon(pm);
					item.appName = info.loadLabel(pm).toString();
					// appInfo tells where the app is installed: the SD card label when
					// FLAG_EXTERNAL_STORAGE is set, otherwise the internal-storage label.
					item.appInfo = getString((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ? R.string.textviewSDCard
							: R.string.textviewRom);
					item.isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
					(item.isSystemApp ? systemApps : userApps).add(item);
				}
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// The two lists reach the adapter only on the UI thread, and vSetSections
						// replaces any rows shown before.
						appListAdapter.vSetSections(getString(R.string.textviewUserApp), userApps, getString(R.string.textviewSystemApp),
								systemApps);
						llAppLoad.setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}

	private void vShowPopup(View anchor, AppListItem item)
	{
		if (popupWindow != null)
		{
			popupWindow.dismiss();
		}
		selectedApp = item;
		// The view is inflated with no parent, because the popup window provides its own
		// container.
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_app_item, null);
		// The activity listens for clicks on all three actions, so they arrive in onClick below.
		contentView.findViewById(R.id.ll_start).setOnClickListener(this);
		contentView.findViewById(R.id.ll_share).setOnClickListener(this);
		contentView.findViewById(R.id.ll_uninstall).setOnClickListener(this);
		// The true argument makes the popup focusable, so it takes input while it is shown.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The x offset moves the popup in by a quarter of the row's width, and the negative y
		// offset lifts it by the row's height, so it covers the tapped row instead of hanging
		// below it.
		popupWindow.showAsDropDown(anchor, anchor.getWidth() / 4, -anchor.getHeight());
	}

	@Override
	public void onClick(View v)
	{
		// The base class plays the click animation and finishes the activity when the back button
		// is clicked.
		super.onClick(v);
		if (v.getId() == R.id.ll_start)
		{
			// This is null for an app with no launcher entry, which then gets a toast instead of a
			// start.
			Intent intent = getPackageManager().getLaunchIntentForPackage(selectedApp.packageName);
			if (intent == null)
			{
				CustomToast.vToastShort(this, getString(R.string.textviewCannotStartApp));
			} else
			{
				startActivity(intent);
			}
		} else if (v.getId() == R.id.ll_share)
		{
			Intents.vShareText(this, selectedApp.appName, String.format(getString(R.string.textviewFormatShareApp),
					selectedApp.appName, "http://play.google.com/store/apps/details?id=" + selectedApp.packageName));
		} else if (v.getId() == R.id.ll_uninstall)
		{
			// System apps are not sent to the uninstall screen; a toast explains why instead.
			if (selectedApp.isSystemApp)
			{
				CustomToast.vToastShort(this, getString(R.string.textviewCannotUninstallSystemApp));
			} else
			{
				// ACTION_DELETE with a package: URI opens the platform's uninstall confirmation
				// for that app.
				startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + selectedApp.packageName)));
			}
		}
		// Any click other than the back button closes the popup; the back button finishes the
		// activity in super.onClick.
		if (popupWindow != null && v.getId() != R.id.ibHeaderLeft)
		{
			popupWindow.dismiss();
		}
	}
}
