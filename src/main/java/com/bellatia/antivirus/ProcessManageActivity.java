/*
 * Lists the running processes from ProcessInfoProvider in a user section and a system section, and
 * lets the user check some of them and kill them. vLoadProcesses reads the processes and the
 * memory figures on a worker thread, then hands them to the adapter on the UI thread. Row taps and
 * the bt1 and bt2 buttons change isChecked on the adapter's own items, and bt3 runs vClean. vClean
 * reads those same items, kills the checked ones, reports the count and the summed memory, and
 * reloads the list.
 */
package com.bellatia.antivirus;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.antivirus.adapter.AppListAdapter;
import com.bellatia.antivirus.adapter.AppListItem;
import com.bellatia.antivirus.domain.ProcessInfo;
import com.bellatia.antivirus.engine.ProcessInfoProvider;
import com.bellatia.doionlinesdk.views.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The running processes in a user and a system section, with the process count and the available
 * and total memory. Checked processes are killed by Clean; the app's own process has no check box
 * and is never killed.
 */
public class ProcessManageActivity extends ScreenActivity
{
	private AppListAdapter appListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		vInitScreen(R.layout.activity_process_manage, R.string.textviewMainRunningApp);
		findViewById(R.id.bt1).setOnClickListener(this);
		findViewById(R.id.bt2).setOnClickListener(this);
		findViewById(R.id.bt3).setOnClickListener(this);

		appListAdapter = new AppListAdapter(this);
		ListView lvProcessList = (ListView) findViewById(R.id.lv_process_list);
		lvProcessList.setAdapter(appListAdapter);
		lvProcessList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				AppListItem item = appListAdapter.getItem(position);
				// A tap flips the check only on checkable rows; uncheckable rows, such as this
				// app's own row, always end up unchecked.
				item.isChecked = item.isCheckable && !item.isChecked;
				// The items are changed in place, so the adapter has to be told to redraw them.
				appListAdapter.notifyDataSetChanged();
			}
		});
		vLoadProcesses();
	}

	private void vLoadProcesses()
	{
		final View llLoading = findViewById(R.id.llLoading);
		llLoading.setVisibility(View.VISIBLE);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final List<AppListItem> userProcesses = new ArrayList<AppListItem>();
				final List<AppListItem> systemProcesses = new ArrayList<AppListItem>();
				for (ProcessInfo processInfo : ProcessInfoProvider.getProcessInfo(ProcessManageActivity.this))
				{
					AppListItem item = new AppListItem();
					item.packageName = processInfo.getPackageName();
					item.icon = processInfo.getIcon();
					item.appName = processInfo.getName();
					// size keeps the memory in bytes so vClean can add it up, while appInfo shows
					// it formatted.
					item.size = processInfo.getMemoryUsed();
					item.appInfo = Formatter.formatFileSize(ProcessManageActivity.this, item.size);
					// Comparing with this app's package name makes its own row uncheckable, which
					// keeps vClean from killing it.
					item.isCheckable = !getPackageName().equals(item.packageName);
					(processInfo.isUserProcess() ? userProcesses : systemProcesses).add(item);
				}
				// The memory figures are read on the worker thread together with the process list
				// and shown at the same time.
				final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				getActivityManager().getMemoryInfo(memoryInfo);
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						((TextView) findViewById(R.id.tv_process)).setText(String.format(getString(R.string.textviewProcessUsed),
								userProcesses.size() + systemProcesses.size()));
						((TextView) findViewById(R.id.tv_memory)).setText(String.format(getString(R.string.textviewMemoryUsed),
								Formatter.formatFileSize(ProcessManageActivity.this, memoryInfo.availMem),
								Formatter.formatFileSize(ProcessManageActivity.this, memoryInfo.totalMem)));
						appListAdapter.vSetSections(getString(R.string.textviewUserProcess), userProcesses,
								getString(R.string.textviewSystemProcess), systemProcesses);
						llLoading.setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}

	private ActivityManager getActivityManager()
	{
		return (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		if (v.getId() == R.id.bt1 || v.getId() == R.id.bt2)
		{
			// The loop walks every adapter row, headings included; headings are not checkable, so
			// they end up unchecked.
			for (int i = 0; i < appListAdapter.getCount(); i++)
			{
				AppListItem item = appListAdapter.getItem(i);
				// bt1 checks every checkable row, and bt2 inverts each one. For example, rows that
				// are checked and unchecked become unchecked and checked after bt2.
				item.isChecked = item.isCheckable && (v.getId() == R.id.bt1 || !item.isChecked);
			}
			appListAdapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.bt3)
		{
			vClean();
		}
	}

	/**
	 * Kills the checked processes' background processes, tells how many and how much memory they
	 * held, and reads the processes again.
	 */
	private void vClean()
	{
		int count = 0;
		long memory = 0;
		for (int i = 0; i < appListAdapter.getCount(); i++)
		{
			AppListItem item = appListAdapter.getItem(i);
			// isCheckable is tested again, so this app's own row is skipped even if its isChecked
			// were set.
			if (item.isChecked && item.isCheckable)
			{
				// The call takes the package name, so it targets the package's background
				// processes, not only the process shown in this row.
				getActivityManager().killBackgroundProcesses(item.packageName);
				count++;
				// The memory reported is the sum of the sizes read at load time, not a new
				// measurement.
				memory += item.size;
			}
		}
		CustomToast.vToastShort(this, String.format(getString(R.string.textviewFormatKillProcess), count,
				Formatter.formatFileSize(this, memory)));
		// Reloading builds new items, so every check is cleared.
		vLoadProcesses();
	}
}
