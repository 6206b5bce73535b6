/*
 * Handles the reply of the background profile refresh started by vUpdateInfo. A wrong-password,
 * not-found or "-2" result shows a toast and signs the user out through DialogMain.vSignOut. A
 * null reply reports that the server could not be reached, and a success result changes nothing.
 * In every case that returns normally, it then starts a new thread running DialogMain$4$1$1 with
 * itself.
 */
package com.bellatia.doionlinesdk.dialogs;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.views.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

class DialogMain$4$1 implements Runnable {
	final DialogMain$4 outer;
	private final JSONObject jsonObject;

	DialogMain$4$1(DialogMain$4 outer, JSONObject jsonObject) {
		this.outer = outer;
		this.jsonObject = jsonObject;
	}

	public void run() {
		if (jsonObject != null)
			try {
				// There is no success branch, so a valid session stays as it is.
				if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultFailed) {
					CustomToast.vToastShort(DialogMain.mActivity, DialogMain.mActivity.getString(R.string.toastWrongPassword));
					DialogMain.vSignOut();
				} else if (jsonObject.getString(KEY.tagQueryResult).equals("-1")) {
					CustomToast.vToastShort(DialogMain.mActivity, DialogMain.mActivity.getString(R.string.toastAccountNotFound));
					DialogMain.vSignOut();
				} else if (jsonObject.getString(KEY.tagQueryResult).equals("-2")) {
					CustomToast.vToastShort(DialogMain.mActivity, jsonObject.getString("message"));
					DialogMain.vSignOut();
				}
			} catch (JSONException e) {
				// Unlike sign-in, JSON errors here are only logged and show no toast.
				e.printStackTrace();
			}
		else
			CustomToast.vToastCannotConnectToServer(DialogMain.mActivity);
		(new Thread(new DialogMain$4$1$1(this))).start();
	}

}
