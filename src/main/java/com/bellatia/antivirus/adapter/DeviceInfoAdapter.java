/*
 * Adapts a list of name/value rows for an Android list view. Each add stores the item both in a
 * private list and in the base adapter, but the count and item lookups read only the private list.
 * Each row is inflated from a layout with two text views, which are filled from the item's two
 * strings.
 */
package com.bellatia.antivirus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bellatia.antivirus.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends ArrayAdapter<DeviceInfoItem>
{
	/**
	 * Backing list for getCount and getItem. It grows only through this class's add, so it decides
	 * what the list shows.
	 */
	private List<DeviceInfoItem> arrayList = new ArrayList<DeviceInfoItem>();
	
	public DeviceInfoAdapter(Activity activity)
	{
		super(activity, 0);		
	}
	
	@Override
	public void add(DeviceInfoItem object)
	{
		arrayList.add(object);
		super.add(object);

	}

	@Override
	public int getCount()
	{
		return arrayList.size();
	}

	@Override
	public DeviceInfoItem getItem(int index)
	{
		return arrayList.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row view is inflated on every call and convertView is ignored, so each row
		// always gets its own new views.
		View v = inflater.inflate(R.layout.ui_list_info, parent, false);
		TextView tvDeviceInfoName = (TextView) v.findViewById(R.id.tvDeviceInfoName);
		TextView tvDeviceInfoValue = (TextView) v.findViewById(R.id.tvDeviceInfoValue);
		DeviceInfoItem item = getItem(position);
		tvDeviceInfoName.setText(item.deviceInfoName);
		tvDeviceInfoValue.setText(item.deviceInfoValue);
		return v;
	}


}
