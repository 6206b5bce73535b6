/*
 * Lets callers check whether a fragment with a given tag is already attached before they show a
 * dialog fragment under that tag.
 */
package com.bellatia.doionlinesdk.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class DialogUtils {
    /**
     * Returns false when any fragment holds the tag, whether or not it is a dialog.
     */
    public static boolean isEnableShowDialogFragment(FragmentManager fragmentManager, String tagDialogFragment) {
        boolean isEnable = true;
        Fragment df = fragmentManager.findFragmentByTag(tagDialogFragment);
        if (df != null) {
            isEnable = false;
        }
        return isEnable;
    }
}
