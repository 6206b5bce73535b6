/*
 * Static text checks and lookups: the app name through AppUtils, a letters-and-digits test, an
 * integer test, a blank test and the first device account name that looks like an email address.
 */
package com.bellatia.doionlinesdk.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

public class TextUtils {
    public static String getApplicationName(Context context) {
        return AppUtils.getAppName(context);
    }

    /**
     * Accounts and passwords are letters and digits only.
     */
    public static boolean isAccountPasswordOk(String text) {
        // The + needs at least one character, so "" fails. "abc123" passes, while "abc_1" or an
        // accented letter fails.
        return text != null && text.matches("[a-zA-Z0-9]+");
    }

    public static boolean isInt(String text) {
        try {
            // Integer.parseInt throws NumberFormatException on null, on spaces and on overflow. So
            // "42" and "-7" give true, while " 42", "2147483648" and null give false.
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isStringNull(String text) {
        // trim drops leading and trailing spaces and control characters, so "   " counts as null,
        // just as "" and null do.
        return text == null || text.trim().length() == 0;
    }

    /**
     * The first device account whose name is an email address, or "" when there is none or the
     * accounts cannot be read.
     */
    public static String getEmail(Context context) {
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    // Accounts are checked in the order AccountManager returns them, and the first
                    // name that matches the platform's email pattern wins.
                    return account.name;
                }
            }
        } catch (SecurityException e) {
            return "";
        }
        return "";
    }
}
