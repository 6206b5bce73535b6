/*
 * Static readers of screen size and window mode for an activity. There are two width and height
 * pairs: one from the resources' display metrics and one from the display's real metrics. A
 * full-screen flag test completes the set.
 */
package com.bellatia.doionlinesdk.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * True when the activity's window carries the full-screen flag.
     */
    public static boolean isFullScreen(Activity activity) {
        // The flag is a single bit in the window's flags, so masking with it and comparing to zero
        // ignores every other flag the window carries.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int getScreenHeight(Activity activity) {
        // These sizes come from the resources' metrics, which can leave out the system bars. They
        // may therefore be smaller than the real sizes below.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The display's full size in pixels, system bars included.
     */
    private static DisplayMetrics getRealMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getRealScreenWidth(Activity activity) {
        return getRealMetrics(activity).widthPixels;
    }

    public static int getRealScreenHeight(Activity activity) {
        return getRealMetrics(activity).heightPixels;
    }
}
