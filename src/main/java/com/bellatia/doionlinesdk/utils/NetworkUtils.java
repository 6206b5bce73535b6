/*
 * Two quick checks on the device's network state, each asked of the platform on every call without
 * caching.
 */
package com.bellatia.doionlinesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {
    /**
     * True while the platform reports a connected active network.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which reads as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWifiTurnOn(Context context) {
        // The application context is used because the Wi-Fi service taken from an activity context
        // can keep that activity alive.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // True when Wi-Fi is switched on, even if it is not connected to any network.
        return wifiManager.isWifiEnabled();
    }
}
