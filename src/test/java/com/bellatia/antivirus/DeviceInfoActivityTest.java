/*
 * Checks the device-info screen's rows with Wi-Fi on and off. Setup grants phone-state access and
 * fixes the telephony device id, open sets Wi-Fi and builds the activity, and item reads the
 * adapter's DeviceInfoItem at a position. The tests therefore pin both the row count and the row
 * order.
 */
package com.bellatia.antivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.bellatia.antivirus.adapter.DeviceInfoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @Before
    public void grantPhoneState() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted before each test so the screen's read of the device id is permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
    }

    private static ListView open(boolean wifiOn) {
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifiOn);
        // Wi-Fi is set just above, before the activity is built, because the rows already exist
        // once setup returns.
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        return (ListView) activity.findViewById(R.id.lvDeviceInfo);
    }

    private static DeviceInfoItem item(ListView lv, int position) {
        return (DeviceInfoItem) lv.getAdapter().getItem(position);
    }

    @Test
    public void rowsWithWifiOnShowTheMacAddress() {
        ListView lv = open(true);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals(Build.MODEL, item(lv, 2).deviceInfoValue);
        assertEquals(lv.getContext().getString(R.string.textviewMacAddress), item(lv, 8).deviceInfoName);
        // Row 9, the last of ten, carries the device id fixed in setup.
        assertEquals("356938035643809", item(lv, 9).deviceInfoValue);
    }

    @Test
    public void rowsWithWifiOffLeaveTheMacAddressOut() {
        ListView lv = open(false);
        // With Wi-Fi off there is one row fewer, and the label that was at row 9 moves to row 8,
        // so the MAC row sits just before it.
        assertEquals(9, lv.getAdapter().getCount());
        assertEquals(lv.getContext().getString(R.string.textviewIMEI), item(lv, 8).deviceInfoName);
    }
}
