/*
 * Posts to the UI thread a call to DialogMain.wv.loadUrl with DialogMain.urlCurrent, made only if
 * UserSigned still reports a logged-in user when the posted code runs.
 */
package com.bellatia.doionlinesdk.dialogs;

import com.bellatia.doionlinesdk.settings.UserSigned;

class DialogMain$4$1$1 implements Runnable {
	final DialogMain$4$1 outer;

	DialogMain$4$1$1(DialogMain$4$1 outer) {
		this.outer = outer;
	}

	public void run() {
		DialogMain.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (UserSigned.isUserLogged(DialogMain.mActivity))
					DialogMain.wv.loadUrl(DialogMain.urlCurrent);
			}
		});
	}

}
