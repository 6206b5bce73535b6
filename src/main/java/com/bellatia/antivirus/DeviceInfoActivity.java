/*
 * Shows a read-only list of label and value pairs about the device, built once in onCreate from
 * Build fields, the real screen size, the Wi-Fi MAC address and the telephony device id. The
 * header back button closes the screen. On each resume a banner ad is requested, and its listener
 * makes the ad view visible once an ad loads. Pause and destroy are passed on to the ad view when
 * one has been looked up.
 */
package com.bellatia.antivirus;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.antivirus.adapter.DeviceInfoAdapter;
import com.bellatia.antivirus.adapter.DeviceInfoItem;
import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.views.Animations;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DeviceInfoActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Holds the same object as this, so the anonymous ad listener below can pass the activity as a
	 * Context where this would be the listener.
	 */
	private Activity mActivity = this;
	/**
	 * Stays null until the first onResume runs vInitAdmob.
	 */
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vInitMain();
		BellaTiaSDK.vRefreshScreen(mActivity);
	}

	/**
	 * Rows show in the order they are added. The MAC row is added only when the Wi-Fi helper
	 * reports Wi-Fi on, so every row after it moves up by one when Wi-Fi is off.
	 */
	private void vInitMain() {
		setContentView(R.layout.activity_device_info);

		ImageButton ibHeaderLeft = (ImageButton) findViewById(R.id.ibHeaderLeft);
		ibHeaderLeft.setImageResource(R.drawable.ic_back_white);
		ibHeaderLeft.setOnClickListener(this);

		TextView tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
		tvHeaderTitle.setText(getString(R.string.textviewMainDeviceInfo));

		DeviceInfoAdapter deviceInfoAdapter = new DeviceInfoAdapter(mActivity);

		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewAndroidVersion), Build.VERSION.RELEASE));
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewBrand), Build.BRAND));
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewModel), Build.MODEL));
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewCPUABI), Build.CPU_ABI));
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewCPUABI2), Build.CPU_ABI2));
		// Width comes first, then height, joined by a slash, so a 1080 by 1920 screen reads
		// "1080/1920".
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewResolution), "" + ScreenUtils.getRealScreenWidth(mActivity) + "/"
				+ ScreenUtils.getRealScreenHeight(mActivity)));
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewHardware), Build.HARDWARE));
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewSerial), Build.SERIAL));
		if (NetworkUtils.isWifiTurnOn(mActivity)) {
			deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewMacAddress), getMacAddress()));
		}
		deviceInfoAdapter.add(new DeviceInfoItem(getString(R.string.textviewIMEI), getTelephonyDeviceId()));

		deviceInfoAdapter.notifyDataSetChanged();

		ListView lvDeviceInfo = (ListView) findViewById(R.id.lvDeviceInfo);
		lvDeviceInfo.setAdapter(deviceInfoAdapter);
	}

	/**
	 * Returns whatever the current Wi-Fi connection info reports as its MAC address; it is only
	 * called when Wi-Fi is on.
	 */
	private String getMacAddress() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/**
	 * Returns the device id from TelephonyManager, shown in the row labelled IMEI.
	 */
	private String getTelephonyDeviceId() {
		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return mngr.getDeviceId();
	}

	@Override
	public void onClick(View v) {
		// The click animation plays first; only the header back button then acts, finishing this
		// screen.
		Animations.vAnimationClick(v);
		switch (v.getId()) {
		case R.id.ibHeaderLeft:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Looks up the ad view in the layout on every call and requests a fresh ad; the view is shown
	 * only once onAdLoaded fires, followed by the screen refresh.
	 */
	private void vInitAdmob() {
		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				BellaTiaSDK.vRefreshScreenFull(mActivity);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onResume() {
		// Runs before the null check so adView is assigned by the time resume is forwarded to it.
		vInitAdmob();
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
