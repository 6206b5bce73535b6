/*
 * Reads the host app's identity from its Context: the label the launcher shows and the package
 * name.
 */
package com.bellatia.doionlinesdk.utils;

import android.content.Context;

public class AppUtils {
    /**
     * The application's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }
}
