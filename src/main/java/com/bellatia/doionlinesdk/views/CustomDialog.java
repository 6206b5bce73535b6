/*
 * Shows the SDK's modal dialogs over a caller's Activity: a rotating loading spinner, a message
 * box with Ok and Cancel, variants with two or three caller-labelled buttons, and a single-button
 * notice. Each show method picks a translucent theme that matches whether the activity is full
 * screen and sets the window animation. It then inflates a layout, calls show(), and only after
 * that looks up and fills the views, which exist only once setContentView has run. The static
 * fields are the only shared state, read both by the Dismiss methods and by the click listeners
 * built here; before the first show of a kind, its Dismiss does nothing.
 */
package com.bellatia.doionlinesdk.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.actions.Intents;
import com.bellatia.doionlinesdk.utils.AppUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.utils.TextUtils;

/**
 * Each dialog kind lives in one static field. A new show replaces the reference without dismissing
 * the previous dialog, so the matching Dismiss method only closes the most recent one. The loading
 * dialog is the exception: a new one first closes the one shown before, so no spinner is left open.
 */
public class CustomDialog {
    /**
     * Like the other fields, this keeps pointing at its dialog after dismissal; dismissing an
     * already dismissed dialog again has no further effect.
     */
    private static Dialog dialogLoading; // rotate spinner
    /**
     * Listeners created in vDialogNormal, vDialogAdsMoreApps and vDialogConfirmExit read this
     * field when tapped, so they dismiss whichever normal dialog it holds at that moment.
     */
    private static Dialog dialogNormal;
    private static Dialog dialogOkCancel;
    private static Dialog dialog2Button;
    private static Dialog dialog3Button;
    private static Dialog dialogConfirm;

    //////////////////////////////    dialog loading    //////////////////////////////
    public static void vDialogLoadingShow(Activity activity, String message, boolean isCancelEnable) {
        // With this call, showing twice in a row and then calling vDialogLoadingDismiss once
        // leaves no spinner on screen. Without it, the first spinner would stay up with no
        // reference left to close it.
        vDialogLoadingDismiss();
        // A full-screen activity gets the full-screen translucent theme so the dialog window keeps
        // the status bar hidden; any other activity gets the plain translucent no-title theme.
        if (ScreenUtils.isFullScreen(activity)) {
            dialogLoading = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialogLoading = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        // This is set on the window attributes before show(), so the system animation applies both
        // when the dialog appears and when it is dismissed.
        dialogLoading.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogLoading.setContentView(R.layout.dialog_loadding);
        // When false, the back key does not close the spinner and no tap listener is added below,
        // so only vDialogLoadingDismiss removes it.
        dialogLoading.setCancelable(isCancelEnable);
        dialogLoading.show();

        // The spinner and message views are looked up only after setContentView; the rotation
        // starts after the dialog is already showing.
        ImageView ivLoading = (ImageView) dialogLoading.findViewById(R.id.ivDialogLoading);
        Animation ivLoadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_spinner);
        ivLoading.startAnimation(ivLoadingAnimation);

        TextView tvMessage = (TextView) dialogLoading.findViewById(R.id.tvDialogLoading);
        tvMessage.setText(message);

        // The root-layout tap listener is added only when cancelling is allowed, matching the
        // setCancelable flag above.
        if (isCancelEnable) {
            RelativeLayout layoutParent = (RelativeLayout) dialogLoading.findViewById(R.id.layoutDialogLoading);
            final Dialog tappedDialog = dialogLoading;
            layoutParent.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The tap closes the dialog it belongs to, even if another was shown since.
                    tappedDialog.dismiss();
                }
            });
        }
    }

    /**
     * Same as vDialogLoadingShow, with the processing string resource as the message.
     */
    public static void vDialogLoadingShowProcessing(Activity activity, boolean isCancelEnable) {
        CustomDialog.vDialogLoadingShow(activity, activity.getString(R.string.dialogMessageProcessing), isCancelEnable);
    }

    /**
     * Before the first show the field is null, and this returns without doing anything.
     */
    public static void vDialogLoadingDismiss() {
        if (dialogLoading != null) dialogLoading.dismiss();
    }


    //////////////////////////////    dialog normal    //////////////////////////////
    public static void vDialogNormal(Activity activity, String title, String body, boolean isCancelEnable,
                                     View.OnClickListener onClickListenerOk) {

        // Unlike the loading dialog, an earlier normal dialog is not closed first. Cancel always
        // dismisses, but Ok runs only the caller's listener and never dismisses by itself, so an
        // outside caller's Ok listener has to call vDialogNormalDismiss or the dialog stays up.
        if (ScreenUtils.isFullScreen(activity)) {
            dialogNormal = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialogNormal = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        dialogNormal.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogNormal.setContentView(R.layout.dialog_normal);
        dialogNormal.setCancelable(isCancelEnable);
        dialogNormal.show();

        TextView tvDialogTitle = (TextView) dialogNormal.findViewById(R.id.tvDialogTitle);
        TextView tvDialogBody = (TextView) dialogNormal.findViewById(R.id.tvDialogBody);
        Button btDialogCancel = (Button) dialogNormal.findViewById(R.id.btDialogCancel);
        Button btDialogOk = (Button) dialogNormal.findViewById(R.id.btDialogOk);

        tvDialogTitle.setText(title);
        tvDialogBody.setText(body);

        // This reads dialogNormal at tap time rather than capturing the dialog built in this call.
        btDialogCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNormal.dismiss();
            }
        });
        // The caller's listener is passed through unchanged; a null listener leaves Ok with no
        // action.
        btDialogOk.setOnClickListener(onClickListenerOk);

        // With isCancelEnable false, neither the back key nor a tap on the root layout closes the
        // dialog, so the buttons and vDialogNormalDismiss are the only ways out.
        if (isCancelEnable) {
            RelativeLayout layoutDialogParent = (RelativeLayout) dialogNormal.findViewById(R.id.layoutDialogParent);
            layoutDialogParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogNormal.dismiss();
                }
            });
        }
    }

    public static void vDialogNormalDismiss() {
        if (dialogNormal != null) dialogNormal.dismiss();
    }

    //////////////////////////////    dialog ok cancel    //////////////////////////////
    public static void vDialogOkCancel(Activity activity, String title, String body, boolean isCancelEnable,
                                       View.OnClickListener onClickListenerOk,
                                       View.OnClickListener onClickListenerCancel) {

        // Uses the same layout and flow as vDialogNormal, but both buttons run only the caller's
        // listeners and neither dismisses, so each listener has to call vDialogOkCancelDismiss to
        // close the dialog.
        if (ScreenUtils.isFullScreen(activity)) {
            dialogOkCancel = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialogOkCancel = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        // Here the content is set before the window animation, the reverse of vDialogNormal; both
        // happen before show(), so the animation still applies.
        dialogOkCancel.setContentView(R.layout.dialog_normal);
        dialogOkCancel.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogOkCancel.setCancelable(isCancelEnable);
        dialogOkCancel.show();

        TextView tvDialogTitle = (TextView) dialogOkCancel.findViewById(R.id.tvDialogTitle);
        TextView tvDialogBody = (TextView) dialogOkCancel.findViewById(R.id.tvDialogBody);
        Button btDialogCancel = (Button) dialogOkCancel.findViewById(R.id.btDialogCancel);
        Button btDialogOk = (Button) dialogOkCancel.findViewById(R.id.btDialogOk);

        tvDialogTitle.setText(title);
        tvDialogBody.setText(body);

        btDialogCancel.setOnClickListener(onClickListenerCancel);
        btDialogOk.setOnClickListener(onClickListenerOk);

        if (isCancelEnable) {
            RelativeLayout layoutDialogParent = (RelativeLayout) dialogOkCancel.findViewById(R.id.layoutDialogParent);
            layoutDialogParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogOkCancel.dismiss();
                }
            });
        }
    }

    public static void vDialogOkCancelDismiss() {
        if (dialogOkCancel != null) dialogOkCancel.dismiss();
    }

    //////////////////////////////    dialog 2 button    //////////////////////////////
    public static void vDialog2Button(Activity activity, String title, String body, boolean isCancelEnable, String strBt1,
                                      String strBt2, View.OnClickListener onClickListenerBt1, View.OnClickListener onClickListenerBt2) {

        // Reuses the Ok/Cancel layout with both buttons relabelled: the btDialogCancel view
        // becomes button 1 and btDialogOk becomes button 2. Neither button dismisses on its own,
        // so the listeners close the dialog through vDialog2ButtonDismiss.
        if (ScreenUtils.isFullScreen(activity)) {
            dialog2Button = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog2Button = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        dialog2Button.setContentView(R.layout.dialog_normal);
        dialog2Button.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog2Button.setCancelable(isCancelEnable);
        dialog2Button.show();

        TextView tvDialogTitle = (TextView) dialog2Button.findViewById(R.id.tvDialogTitle);
        TextView tvDialogBody = (TextView) dialog2Button.findViewById(R.id.tvDialogBody);
        Button btDialog1 = (Button) dialog2Button.findViewById(R.id.btDialogCancel);
        Button btDialog2 = (Button) dialog2Button.findViewById(R.id.btDialogOk);

        tvDialogTitle.setText(title);
        tvDialogBody.setText(body);

        btDialog1.setText(strBt1);
        btDialog2.setText(strBt2);

        btDialog1.setOnClickListener(onClickListenerBt1);
        btDialog2.setOnClickListener(onClickListenerBt2);

        if (isCancelEnable) {
            RelativeLayout layoutDialogParent = (RelativeLayout) dialog2Button.findViewById(R.id.layoutDialogParent);
            layoutDialogParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2Button.dismiss();
                }
            });
        }
    }

    public static void vDialog2ButtonDismiss() {
        if (dialog2Button != null) dialog2Button.dismiss();
    }

    //////////////////////////////    dialog 3 button    //////////////////////////////
    public static void vDialog3Button(Activity activity, String title, String body, boolean isCancelEnable, String strBt1,
                                      String strBt2, String strBt3, View.OnClickListener onClickListenerBt1,
                                      View.OnClickListener onClickListenerBt2, View.OnClickListener onClickListenerBt3) {

        // Uses its own three-button layout, with strings and listeners mapped in order to bt1, bt2
        // and bt3. No button dismisses by itself, so the listeners close the dialog through
        // vDialog3ButtonDismiss.
        if (ScreenUtils.isFullScreen(activity)) {
            dialog3Button = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog3Button = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        dialog3Button.setContentView(R.layout.dialog_3_button);
        dialog3Button.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog3Button.setCancelable(isCancelEnable);
        dialog3Button.show();

        TextView tvDialogTitle = (TextView) dialog3Button.findViewById(R.id.tvDialogTitle);
        TextView tvDialogBody = (TextView) dialog3Button.findViewById(R.id.tvDialogBody);
        Button bt1 = (Button) dialog3Button.findViewById(R.id.bt1);
        Button bt2 = (Button) dialog3Button.findViewById(R.id.bt2);
        Button bt3 = (Button) dialog3Button.findViewById(R.id.bt3);

        tvDialogTitle.setText(title);
        tvDialogBody.setText(body);

        bt1.setText(strBt1);
        bt2.setText(strBt2);
        bt3.setText(strBt3);

        bt1.setOnClickListener(onClickListenerBt1);
        bt2.setOnClickListener(onClickListenerBt2);
        bt3.setOnClickListener(onClickListenerBt3);

        if (isCancelEnable) {
            RelativeLayout layoutDialogParent = (RelativeLayout) dialog3Button.findViewById(R.id.layoutDialogParent);
            layoutDialogParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog3Button.dismiss();
                }
            });
        }
    }

    public static void vDialog3ButtonDismiss() {
        if (dialog3Button != null) dialog3Button.dismiss();
    }

    //////////////////////////////    dialog confirm    //////////////////////////////
    public static void vDialogConfirm(Activity activity, String title, String body, boolean isCancelEnable) {

        // The single Ok button always dismisses. setCancelable is never called, so the back key
        // keeps the Dialog default and cancels even when isCancelEnable is false; the flag only
        // decides whether a tap on the root layout closes the dialog.
        if (ScreenUtils.isFullScreen(activity)) {
            dialogConfirm = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialogConfirm = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        // requestWindowFeature must come before setContentView; calling it afterwards throws an
        // AndroidRuntimeException.
        dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirm.setContentView(R.layout.dialog_confirm);
        dialogConfirm.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogConfirm.show();

        TextView tvDialogTitle = (TextView) dialogConfirm.findViewById(R.id.tvDialogTitle);
        TextView tvDialogBody = (TextView) dialogConfirm.findViewById(R.id.tvDialogBody);
        Button btDialogOk = (Button) dialogConfirm.findViewById(R.id.btDialogOk);

        tvDialogTitle.setText(title);
        tvDialogBody.setText(body);

        btDialogOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });

        if (isCancelEnable) {
            RelativeLayout layoutDialogParent = (RelativeLayout) dialogConfirm.findViewById(R.id.layoutDialogParent);
            layoutDialogParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogConfirm.dismiss();
                }
            });
        }
    }


    //////////////////////////////    dialog shareware more apps   //////////////////////////////
    public static void vDialogAdsMoreApps(final Activity mActivity) {
        // Not cancelable, so the user must pick a button. Cancel closes the dialog through
        // vDialogNormal's own listener, while Ok closes it and then starts the more-apps action.
        CustomDialog.vDialogNormal(mActivity, TextUtils.getApplicationName(mActivity),
                mActivity.getString(R.string.dialogMessageAdsCutepeerSoftware), false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ok has to dismiss explicitly, because vDialogNormal attaches no dismiss
                        // to the Ok button.
                        dialogNormal.dismiss();
                        Intents.vAdsMoreApps(mActivity);
                    }
                });
    }

    //////////////////////////////    dialog comfirm exit    //////////////////////////////
    public static void vDialogConfirmExit(final Activity activity) {
        // Cancelable, so a tap outside or Cancel keeps the activity; Ok dismisses the dialog, then
        // finishes the activity.
        vDialogNormal(activity, AppUtils.getAppName(activity), activity.getString(R.string.dialogMessageConfirmExit),
                true, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before finish() avoids the window-leak error Android reports
                        // when an activity finishes while one of its dialogs is still showing.
                        dialogNormal.dismiss();
                        activity.finish();
                    }
                });
    }

}
