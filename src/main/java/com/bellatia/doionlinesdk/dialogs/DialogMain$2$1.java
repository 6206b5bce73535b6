/*
 * Applies the server's sign-in reply on the main flow of the sign-in dialog. On success it stores
 * the returned user fields together with the password the user typed, switches the dialog to its
 * logged-in layout, loads the new start page and tells the SDK. The known failure codes each show
 * a toast, and most also shake the related field, before clearing the stored session. A null reply
 * is reported as no connection, and the loading dialog opened by vSignIn is dismissed at the end.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.view.animation.AnimationUtils;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.bellatia.doionlinesdk.views.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

class DialogMain$2$1 implements Runnable {
	final DialogMain$2 outer;
	private final JSONObject jsonObject;
	private final String password;

	DialogMain$2$1(DialogMain$2 outer, JSONObject jsonObject, String password) {
        this.outer = outer;
        this.jsonObject = jsonObject;
        this.password = password;
    }

	public void run() {
		if (jsonObject != null)
			try {
				// The result tag is read as a string and compared as an int against the KEY
				// constants, then as the literal strings "-1" and "-2". Any other value shows
				// nothing.
				if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultSuccess) {
					final JSONObject jsonUser = jsonObject.getJSONObject(KEY.user);
					// The password comes from the constructor, not from the reply; every other
					// stored field is read from the reply's user object.
					UserSigned.vSaveUserInfo(DialogMain.mActivity, jsonUser.getString(KEY.userId),
							jsonUser.getString(KEY.userAccount), password, jsonUser.getString(KEY.userName),
							jsonUser.getString(KEY.userCover), jsonUser.getString(KEY.userAvatar),
							jsonUser.getString(KEY.userGCMId), jsonUser.getString(KEY.userEmail),
							jsonUser.getString(KEY.userGender), jsonUser.getString(KEY.userBirthdayDate),
							jsonUser.getString(KEY.userBirthdayMonth), jsonUser.getString(KEY.userBirthdayYear),
							jsonUser.getString(KEY.userLanguage), jsonUser.getString(KEY.userAddress));
					// This runs after saving because vInitLogged builds urlCurrent from the stored
					// account and password, and the next line loads that URL.
					DialogMain.vInitLogged();
					DialogMain.wv.loadUrl(DialogMain.urlCurrent);
					BellaTiaSDK.vInitLoggedUser();
				} else if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultFailed) {
					CustomToast.vToastShort(DialogMain.mActivity, DialogMain.mActivity.getString(R.string.toastWrongPassword));
					DialogMain.etSignInPassword.startAnimation(AnimationUtils.loadAnimation(DialogMain.mActivity,
																							 R.anim.shake));
					// Clearing the stored session keeps vInit on the guest layout the next time
					// the dialog opens.
					UserSigned.vLogout(DialogMain.mActivity);
				} else if (jsonObject.getString(KEY.tagQueryResult).equals("-1")) {
					CustomToast.vToastShort(DialogMain.mActivity, DialogMain.mActivity.getString(R.string.toastAccountNotFound));
					DialogMain.etSignInAccount.startAnimation(AnimationUtils.loadAnimation(DialogMain.mActivity,
																							 R.anim.shake));
					UserSigned.vLogout(DialogMain.mActivity);
				} else if (jsonObject.getString(KEY.tagQueryResult).equals("-2")) {
					// For "-2" the text is the server's own "message" field rather than a local
					// string.
					CustomToast.vToastShort(DialogMain.mActivity, jsonObject.getString("message"));
					UserSigned.vLogout(DialogMain.mActivity);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Triggers when the reply lacks a key, for example a success reply with no user
				// object.
				CustomToast.vToastErrorGeneral(DialogMain.mActivity);
			}
		else
			CustomToast.vToastCannotConnectToServer(DialogMain.mActivity);
		// Closes the loading dialog that vSignIn opened before it started the request thread.
		CustomDialog.vDialogLoadingDismiss();
	}

}
