/*
 * Keeps the signed-in user's fields in one private preferences file, keyed by the same KEY names
 * User sends to the server. vSaveUserInfo sets the logged flag and every field in one commit, and
 * vLogout clears them all except the account. Every string getter returns "" for a missing value.
 * Latitude and longitude are not stored but read live from the device's last known location.
 */
package com.bellatia.doionlinesdk.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.bellatia.doionlinesdk.servers.KEY;

/**
 * The signed-in user, kept in preferences under KEY's field names. Logging out ends the session
 * but keeps the account name, which the sign-in form fills in again.
 */
public class UserSigned {
    /**
     * The preferences file name; isLogged is the key of the session flag.
     */
    private static String userSigned = "userSigned";
    private static String isLogged = "isLogged";

    private static SharedPreferences getUser(Context context) {
        return context.getSharedPreferences(userSigned, Context.MODE_PRIVATE);
    }

    public static void vSaveUserInfo(Context context, String userId, String userAccount, String userPassword,
                                     String userName, String userCover, String userAvatar, String userGCMId,
                                     String userEmail, String userGender, String userBirthdayDate,
                                     String userBirthdayMonth, String userBirthdayYear, String userLanguage,
                                     String userAddress) {
        // One editor and one commit, so the flag and all fields become visible together, never
        // half written.
        getUser(context).edit()
                .putBoolean(isLogged, true)
                .putString(KEY.userId, userId)
                .putString(KEY.userAccount, userAccount)
                .putString(KEY.userPassword, userPassword)
                .putString(KEY.userName, userName)
                .putString(KEY.userCover, userCover)
                .putString(KEY.userAvatar, userAvatar)
                .putString(KEY.userGCMId, userGCMId)
                .putString(KEY.userEmail, userEmail)
                .putString(KEY.userGender, userGender)
                .putString(KEY.userBirthdayDate, userBirthdayDate)
                .putString(KEY.userBirthdayMonth, userBirthdayMonth)
                .putString(KEY.userBirthdayYear, userBirthdayYear)
                .putString(KEY.userLanguage, userLanguage)
                .putString(KEY.userAddress, userAddress)
                .commit();
    }

    /**
     * The account is read before clear, which would otherwise remove it.
     */
    public static void vLogout(Context context) {
        String account = getUserAccount(context);
        // The editor applies clear before the puts of the same commit, whatever their order, so
        // the account survives and everything else, including the logged flag, goes.
        getUser(context).edit().clear().putString(KEY.userAccount, account).commit();
    }

    public static boolean isUserLogged(Context context) {
        // False when nothing was ever saved and after vLogout.
        return getUser(context).getBoolean(isLogged, false);
    }

    private static String get(Context context, String key) {
        // "" when the key is absent, so callers can test the length instead of null.
        return getUser(context).getString(key, "");
    }

    public static String getUserId(Context context) {
        return get(context, KEY.userId);
    }

    public static String getUserAccount(Context context) {
        return get(context, KEY.userAccount);
    }

    public static String getUserPassword(Context context) {
        return get(context, KEY.userPassword);
    }

    public static String getUserName(Context context) {
        return get(context, KEY.userName);
    }

    public static String getUserCover(Context context) {
        return get(context, KEY.userCover);
    }

    public static String getUserAvatar(Context context) {
        return get(context, KEY.userAvatar);
    }

    public static String getUserGCMId(Context context) {
        return get(context, KEY.userGCMId);
    }

    public static String getUserEmail(Context context) {
        return get(context, KEY.userEmail);
    }

    public static String getUserGender(Context context) {
        return get(context, KEY.userGender);
    }

    public static String getUserBirthdayDate(Context context) {
        return get(context, KEY.userBirthdayDate);
    }

    public static String getUserBirthdayMonth(Context context) {
        return get(context, KEY.userBirthdayMonth);
    }

    public static String getUserBirthdayYear(Context context) {
        return get(context, KEY.userBirthdayYear);
    }

    public static String getUserLanguage(Context context) {
        return get(context, KEY.userLanguage);
    }

    public static String getUserAddress(Context context) {
        return get(context, KEY.userAddress);
    }

    public static String getUserLatitude(Context context) {
        Location location = getLastLocation(context);
        // "0" without a fix; otherwise the double as text, for example 48.85 gives "48.85".
        return location == null ? "0" : String.valueOf(location.getLatitude());
    }

    public static String getUserLongitude(Context context) {
        // The last known location is read again here, separately from getUserLatitude.
        Location location = getLastLocation(context);
        return location == null ? "0" : String.valueOf(location.getLongitude());
    }

    /**
     * The newest last known location of any provider, or null without one or without the
     * permission.
     */
    private static Location getLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // false lists disabled providers too, so a fix left by a provider that is now turned
            // off still counts.
            for (String provider : manager.getProviders(false)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newer fix by getTime wins; a provider with no fix is skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
