/*
 * Wraps three boolean switches so callers need no preference keys. Each setter commits
 * synchronously, so a read right after a save sees the new value, and a switch never saved reads
 * as its default.
 */
package com.bellatia.doionlinesdk.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's switches from the drawer, kept in one preferences file. The social network is on until
 * the user turns it off; rotation and full screen are off until turned on.
 */
public class AppSettings {
    private static String appSettings = "appSettings";
    private static String enableSocialNetwork = "enableSocialNetwork";
    private static String enableRotateScreen = "enableRotateScreen";
    private static String enableFullScreen = "enableFullScreen";

    /**
     * Every getter and setter goes through this one private file.
     */
    private static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences(appSettings, Context.MODE_PRIVATE);
    }

    public static boolean isEnableSocialNetwork(Context context) {
        // True until saved otherwise, so a fresh install starts with the social network on.
        return getSettings(context).getBoolean(enableSocialNetwork, true);
    }

    public static void vSaveEnableSocialNetwork(Context context, boolean isEnable) {
        // The same commit pattern as the other setters: the write is finished before the call
        // returns.
        getSettings(context).edit().putBoolean(enableSocialNetwork, isEnable).commit();
    }

    public static boolean isEnableRotateScreen(Context context) {
        // False until saved, like full screen below.
        return getSettings(context).getBoolean(enableRotateScreen, false);
    }

    public static void vSaveEnableRotateScreen(Context context, boolean isEnable) {
        getSettings(context).edit().putBoolean(enableRotateScreen, isEnable).commit();
    }

    public static boolean isEnableFullScreen(Context context) {
        return getSettings(context).getBoolean(enableFullScreen, false);
    }

    public static void vSaveEnableFullScreen(Context context, boolean isEnable) {
        getSettings(context).edit().putBoolean(enableFullScreen, isEnable).commit();
    }
}
