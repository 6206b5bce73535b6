/*
 * Backs the app and process lists. vSetSections fills it with a heading row for each section,
 * followed by that section's items. isEnabled keeps heading rows from being tapped, and getView
 * picks the layout according to isHeading. A new row is inflated on every call, and the check box
 * follows the item's isCheckable and isChecked.
 */
package com.bellatia.antivirus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatia.antivirus.R;

import java.util.List;

/**
 * App rows from ui_list_app and section headings from ui_list_item_1line.
 */
public class AppListAdapter extends ArrayAdapter<AppListItem>
{
	public AppListAdapter(Activity activity)
	{
		// The resource id 0 is never used, because getView inflates its own layouts.
		super(activity, 0);
	}

	/**
	 * Shows the user items, then the system items, each under its heading with its count.
	 */
	public void vSetSections(String userHeading, List<AppListItem> userItems, String systemHeading, List<AppListItem> systemItems)
	{
		// clear runs first, so each call replaces the whole list instead of appending to it.
		clear();
		// The counts come from the lists passed in, so 3 user items give userHeading followed by "
		// (3)".
		add(AppListItem.heading(userHeading + " (" + userItems.size() + ")"));
		addAll(userItems);
		add(AppListItem.heading(systemHeading + " (" + systemItems.size() + ")"));
		addAll(systemItems);
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Disabled headings get no item clicks, so click handlers only ever see item rows.
		return !getItem(position).isHeading;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AppListItem item = getItem(position);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (item.isHeading)
		{
			TextView tv = (TextView) inflater.inflate(R.layout.ui_list_item_1line, parent, false);
			tv.setText(item.appName);
			return tv;
		}
		View v = inflater.inflate(R.layout.ui_list_app, parent, false);
		((ImageView) v.findViewById(R.id.ivAppIcon)).setImageDrawable(item.icon);
		((TextView) v.findViewById(R.id.tvAppName)).setText(item.appName);
		((TextView) v.findViewById(R.id.tvAppInfo)).setText(item.appInfo);
		CheckBox cbAppChecked = (CheckBox) v.findViewById(R.id.cbAppChecked);
		// The check box is hidden unless the item is checkable.
		cbAppChecked.setVisibility(item.isCheckable ? View.VISIBLE : View.GONE);
		cbAppChecked.setChecked(item.isChecked);
		return v;
	}
}
