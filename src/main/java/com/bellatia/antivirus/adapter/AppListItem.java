/*
 * Holds plain, mutable row data shared by the list screens and AppListAdapter; each screen fills
 * only the fields it uses.
 */
package com.bellatia.antivirus.adapter;

import android.graphics.drawable.Drawable;

/**
 * One row of an app list: a section heading (title only) or an app with its icon, name and one
 * line of information. A checkable row shows a check box holding isChecked.
 */
public class AppListItem
{
	public String packageName;
	public Drawable icon;
	public String appName;
	public String appInfo;
	public boolean isHeading;
	public boolean isCheckable;
	public boolean isChecked;
	public boolean isSystemApp;
	/**
	 * Holds a process's memory in bytes; it stays 0 for app rows.
	 */
	public long size;

	/**
	 * Headings keep their title in appName, which getView shows.
	 */
	public static AppListItem heading(String title)
	{
		AppListItem item = new AppListItem();
		item.appName = title;
		item.isHeading = true;
		return item;
	}
}
