/*
 * Shows short or long toasts built from the SDK's ui_toast layout and centred on screen. Both core
 * methods build the view the same way and differ only in duration; the remaining methods show a
 * short toast with a fixed error string resource.
 */
package com.bellatia.doionlinesdk.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellatia.doionlinesdk.R;

public class CustomToast {
    // Xử lý custom toast
    public static void vToastShort(Activity activity, String msg) {
        // inflate the toast layout
        final LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent, so layout parameters declared on the root of ui_toast are not
        // applied and the toast sizes the view itself.
        final View layout = inflater.inflate(R.layout.ui_toast, null);
        // set a message
        final TextView text = (TextView) layout.findViewById(R.id.tvToast);
        text.setText(msg);
        // Toast...
        final Toast toast = new Toast(activity);
        // Centred with zero x and y offsets, replacing the default position near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // A Toast made with its constructor has no view of its own, so show() would throw without
        // this setView call.
        toast.setView(layout);
        toast.show();
    }

    /**
     * Identical to vToastShort except for Toast.LENGTH_LONG, so a change to the layout or position
     * has to be made in both methods.
     */
    public static void vToastLong(Activity activity, String msg) {
        // inflate the toast layout
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View layout = inflater.inflate(R.layout.ui_toast, null);
        // set a message
        final TextView text = (TextView) layout.findViewById(R.id.tvToast);
        text.setText(msg);
        // Toast...
        final Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * These helpers all use the short duration and differ only in the string resource they show.
     */
    public static void vToastCannotConnectToServer(Activity activity) {
        CustomToast.vToastShort(activity, activity.getString(R.string.toastErrorCannotConnectToServer));
    }

    public static void vToastNoInternet(Activity activity) {
        CustomToast.vToastShort(activity, activity.getString(R.string.toastErrorNoInternet));
    }

    public static void vToastSDCardNotOK(Activity activity) {
        CustomToast.vToastShort(activity, activity.getString(R.string.toastErrorSDCard));
    }

    public static void vToastErrorGeneral(Activity activity) {
        CustomToast.vToastShort(activity, activity.getString(R.string.toastErrorGeneral));
    }

}
