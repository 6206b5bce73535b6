/*
 * Signs in again with the account, password and stored id kept in UserSigned and the device's last
 * known location, on whatever thread runs it, because User.signIn blocks until the server answers.
 * The reply, which is null on failure, is then handed to DialogMain$4$1 on the UI thread.
 */
package com.bellatia.doionlinesdk.dialogs;

import com.bellatia.doionlinesdk.servers.connects.User;
import com.bellatia.doionlinesdk.settings.UserSigned;

import org.json.JSONObject;

class DialogMain$4 implements Runnable {

	public void run() {
		JSONObject jsonObject = User.signIn(UserSigned.getUserAccount(DialogMain.mActivity),
				UserSigned.getUserPassword(DialogMain.mActivity), UserSigned.getUserLatitude(DialogMain.mActivity),
				UserSigned.getUserLongitude(DialogMain.mActivity), UserSigned.getUserGCMId(DialogMain.mActivity));
		DialogMain.mActivity.runOnUiThread(new DialogMain$4$1(this, jsonObject));
	}

}
