/*
 * Holds the fields that ProcessManageActivity copies into list rows: package name, label, icon,
 * memory in bytes, and whether the process counts as a user process. It is a plain bean with
 * getters and setters and no checks on the values.
 */
package com.bellatia.antivirus.domain;

import android.graphics.drawable.Drawable;

/**
 * One running process as ProcessInfoProvider reads it; the memory is in bytes.
 */
public class ProcessInfo
{
	private String packageName;
	private String name;
	private Drawable icon;
	private long memoryUsed;
	/**
	 * True puts the process in the user section, false in the system section.
	 */
	private boolean userProcess;

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Drawable getIcon()
	{
		return icon;
	}

	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	public long getMemoryUsed()
	{
		return memoryUsed;
	}

	public void setMemoryUsed(long memoryUsed)
	{
		this.memoryUsed = memoryUsed;
	}

	public boolean isUserProcess()
	{
		return userProcess;
	}

	public void setUserProcess(boolean userProcess)
	{
		this.userProcess = userProcess;
	}
}
