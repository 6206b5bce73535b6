/*
 * Holds one label and its value as public strings for a single device-info row.
 */
package com.bellatia.antivirus.adapter;

public class DeviceInfoItem
{
	public String deviceInfoName;
	public String deviceInfoValue;
	
	public DeviceInfoItem(String deviceInfoName, String deviceInfoValue)
	{
		super();
		this.deviceInfoName = deviceInfoName;
		this.deviceInfoValue = deviceInfoValue;
	}
	
}
