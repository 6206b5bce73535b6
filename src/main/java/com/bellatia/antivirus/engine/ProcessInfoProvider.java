/*
 * Builds one ProcessInfo for each running app process. Memory use comes from the activity manager;
 * icon, label and a system-or-user flag come from the package manager. A process whose name is not
 * an installed package gets the launcher icon and its own process name as label.
 */
package com.bellatia.antivirus.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bellatia.antivirus.R;
import com.bellatia.antivirus.domain.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public class ProcessInfoProvider
{
	public static List<ProcessInfo> getProcessInfo(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		List<ProcessInfo> processInfos = new ArrayList<ProcessInfo>();
		for (ActivityManager.RunningAppProcessInfo info : infos)
		{
			ProcessInfo processInfo = new ProcessInfo();
			// The process name doubles as the package name, so a name with a suffix such as
			// ":remote" fails the lookup below and takes the catch branch.
			String packageName = info.processName;
			processInfo.setPackageName(packageName);
			android.os.Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[] { info.pid });			
			// Private dirty memory arrives in kB; 2048 kB becomes 2,097,152 bytes. The product is
			// computed as an int before it is widened to long.
			long memorySize = memInfo[0].getTotalPrivateDirty() * 1024; // kB -> bytes
			processInfo.setMemoryUsed(memorySize);	
			try
			{
				ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
				Drawable icon = applicationInfo.loadIcon(pm);
				processInfo.setIcon(icon);
				
				String name = applicationInfo.loadLabel(pm).toString();
				processInfo.setName(name);

				// A process counts as a user process only when FLAG_SYSTEM is clear in its
				// application flags.
				if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				{
					processInfo.setUserProcess(true);
				} else
				{
					processInfo.setUserProcess(false);
				}

			} catch (PackageManager.NameNotFoundException e)
			{
				// When the lookup fails the item is still added to the result, with fallback icon
				// and label and no user/system flag set here.
				processInfo.setIcon(context.getResources().getDrawable(R.drawable.ic_launcher));
				processInfo.setName(packageName);
				e.printStackTrace();
			}

			processInfos.add(processInfo);

		}
		return processInfos;
	}
}
