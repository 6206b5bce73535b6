/*
 * Off the UI thread, calls User.signIn with the account, the password and the user's saved
 * latitude, longitude and GCM id, then posts the returned JSON and the password to DialogMain$2$1
 * on the UI thread.
 */
package com.bellatia.doionlinesdk.dialogs;

import com.bellatia.doionlinesdk.servers.connects.User;
import com.bellatia.doionlinesdk.settings.UserSigned;

import org.json.JSONObject;

class DialogMain$2 implements Runnable {
	private final String account;
	private final String password;

	DialogMain$2(String account, String password) {
		this.account = account;
		this.password = password;
	}

	public void run() {
		JSONObject jsonObject = User.signIn(account, password, UserSigned.getUserLatitude(DialogMain.mActivity),
				UserSigned.getUserLongitude(DialogMain.mActivity), UserSigned.getUserGCMId(DialogMain.mActivity));
		DialogMain.mActivity.runOnUiThread(new DialogMain$2$1(this, jsonObject, password));
	}

}
