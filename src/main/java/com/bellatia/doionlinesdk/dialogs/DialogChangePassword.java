/*
 * Shows a dialog that lets a signed-in user change their password. It checks the typed current
 * password against the stored one, then checks the new password's length, its pattern and its
 * confirmation. It sends the change to the server on a background thread. On success it rewrites
 * the stored user record with the new password and forwards the credentials to DialogMain. The
 * activity captured in onAttach serves every resource, preference and toast call. BellaTiaSDK's
 * touch button is moved to the bottom while the dialog exists and back to the top on destroy, and
 * a banner ad follows the fragment's resume, pause and destroy.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.servers.connects.User;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.utils.TextUtils;
import com.bellatia.doionlinesdk.views.Animations;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.bellatia.doionlinesdk.views.CustomToast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogChangePassword extends DialogFragment implements OnClickListener {

    /**
     * This is set in onAttach, which runs before onCreateDialog, the first place it is used.
     */
    private Activity mActivity;
    private Dialog dialog;
    private TextView tvHeaderTitle;
    private ImageButton ibHeaderLeft, ibHeaderRight;
    private EditText etPassword, etPasswordNew, etPasswordNewAgain;

    private AdView adView;

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme mirrors the host's full-screen state, so the dialog neither shows nor hides a
        // status bar the activity lacks.
        if (ScreenUtils.isFullScreen(mActivity)) {
            dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimZoomInOut;
        // SOFT_INPUT_STATE_VISIBLE raises the keyboard when the dialog opens, because the dialog
        // is mainly for typing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(R.layout.dialog_change_password);
        dialog.show();
        // vInit must run after setContentView, or findViewById would return null for every field.
        vInit(dialog);

        // This pairs with moveButtonTouchToTop in onDestroy.
        BellaTiaSDK.moveButtonTouchToBottom();
        return dialog;
    }

    private void vInit(Dialog dialog) {
        tvHeaderTitle = (TextView) dialog.findViewById(R.id.tvHeaderTitle);
        ibHeaderLeft = (ImageButton) dialog.findViewById(R.id.ibHeaderLeft);
        ibHeaderRight = (ImageButton) dialog.findViewById(R.id.ibHeaderRight);
        etPassword = (EditText) dialog.findViewById(R.id.etPassword);
        etPasswordNew = (EditText) dialog.findViewById(R.id.etPasswordNew);
        etPasswordNewAgain = (EditText) dialog.findViewById(R.id.etPasswordNewAgain);

        tvHeaderTitle.setText(getString(R.string.dialogTitleChangePassword));
        ibHeaderLeft.setImageResource(R.drawable.ic_back_white);
        ibHeaderRight.setImageResource(R.drawable.ic_ok_white);

        ibHeaderLeft.setOnClickListener(this);
        ibHeaderRight.setOnClickListener(this);
    }

    private void vChangePassword() {
        CustomDialog.vDialogLoadingShowProcessing(mActivity, true);
        // The server call runs off the UI thread, and every view and toast update is posted back
        // with runOnUiThread.
        Thread mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // A null result is treated below as a failure to reach the server.
                final JSONObject jsonObject = User.changePassword(mActivity, etPasswordNew.getText().toString());

                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            // There are three outcomes: null shows a connection toast, the success
                            // code saves and dismisses, and any other code leaves the dialog open
                            // with no message.
                            if (jsonObject == null) {
                                CustomToast.vToastCannotConnectToServer(mActivity);
                            } else if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultSuccess) {
                                // Save user info with the new password
                                UserSigned.vSaveUserInfo(mActivity, UserSigned.getUserId(mActivity),
                                        UserSigned.getUserAccount(mActivity),
                                        etPasswordNew.getText().toString(), UserSigned.getUserName(mActivity),
                                        UserSigned.getUserCover(mActivity), UserSigned.getUserAvatar(mActivity),
                                        UserSigned.getUserGCMId(mActivity), UserSigned.getUserEmail(mActivity),
                                        UserSigned.getUserGender(mActivity), UserSigned.getUserBirthdayDate(mActivity),
                                        UserSigned.getUserBirthdayMonth(mActivity), UserSigned.getUserBirthdayYear(mActivity),
                                        UserSigned.getUserLanguage(mActivity),UserSigned.getUserAddress(mActivity));

                                CustomToast.vToastShort(mActivity, mActivity.getString(R.string.toastChangePasswordSuccess));

                                // The password is read back from UserSigned after the save above,
                                // so DialogMain receives the new one.
                                DialogMain.vUpdatePass(UserSigned.getUserAccount(mActivity),UserSigned.getUserPassword(mActivity));
                                dismiss();
                            }

                        } catch (JSONException e) {
                            // Only JSON errors are caught here, and they end in a generic error
                            // toast.
                            e.printStackTrace();
                            CustomToast.vToastErrorGeneral(mActivity);
                        }

                        // This runs after the try/catch on every path, so the loading dialog
                        // opened in vChangePassword is always closed.
                        CustomDialog.vDialogLoadingDismiss();
                    }
                });
            }
        });
        mThread.start();
    }

    @Override
    public void onClick(View v) {
        // Both header buttons play the click animation before acting.
        Animations.vAnimationClick(v);

        if (v.getId() == R.id.ibHeaderLeft) {
            dismiss();
        }

        if (v.getId() == R.id.ibHeaderRight) {
            // When offline, nothing is validated and only the no-internet toast is shown.
            if (NetworkUtils.isInternetConnected(mActivity)) {
                // Check Old Password, New Password and Confirm New Password
                if (etPassword.getText().toString().equals(UserSigned.getUserPassword(mActivity))
                        && etPasswordNew.length() > 4
                        && TextUtils.isAccountPasswordOk(etPasswordNew.getText().toString())
                        && etPasswordNew.getText().toString().equals(etPasswordNewAgain.getText().toString()))
                    vChangePassword();

                else if (!etPassword.getText().toString().equals(UserSigned.getUserPassword(mActivity))) {
                    // The else-if chain reports only the first failing rule, in order: current
                    // password, length, pattern, confirmation. Only that field shakes.
                    etPassword.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake));
                    CustomToast.vToastShort(mActivity, getString(R.string.toastWrongPasswordCurrent));
                } else if (etPasswordNew.length() < 5) {
                    // length() < 5 is the complement of > 4 in the success test, so "abcd" (4
                    // characters) lands here and "abcde" goes on to the pattern check.
                    etPasswordNew.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake));
                    CustomToast.vToastShort(mActivity, getString(R.string.toastTypeAccountPasswordNameShort));
                } else if (!TextUtils.isAccountPasswordOk(etPasswordNew.getText().toString())) {
                    etPasswordNew.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake));
                    CustomToast.vToastShort(mActivity, getString(R.string.toastTypeAccountPasswordMatch));
                } else if (!etPasswordNew.getText().toString().equals(etPasswordNewAgain.getText().toString())) {
                    etPasswordNewAgain.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake));
                    CustomToast.vToastShort(mActivity, getString(R.string.toastWrongPasswordAgain));
                }
            } else {
                CustomToast.vToastNoInternet(mActivity);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    private void vInitAdmob() {
        // The banner is looked up in the dialog's layout and is made visible only once an ad has
        // loaded.
        adView = (AdView) getDialog().findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        // vInitAdmob runs on every resume before the null check, so each resume sets a new
        // listener and sends a new ad request.
        vInitAdmob();
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused along with the fragment and resumed in onResume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // This restores the button position that onCreateDialog changed.
        BellaTiaSDK.moveButtonTouchToTop();
        super.onDestroy();
    }
}
