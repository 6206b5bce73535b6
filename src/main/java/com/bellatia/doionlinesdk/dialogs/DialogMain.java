/*
 * Dialog fragment that shows either a guest sign-in form or, once the user is signed in, a WebView
 * of the site. Its views, activity and URL live in static fields, so the background Runnables and
 * static helpers can reach them. onCreateDialog builds the window and calls vInit, which picks
 * vInitGuest or vInitLogged from the stored login. vInitLogged points urlCurrent at a sign-in URL
 * built from the stored credentials. The web client swaps some site pages for native dialogs. A
 * connectivity receiver, registered while the user is logged in, swaps in an offline page and
 * reloads the last page when the network returns; it is unregistered on dismiss.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.actions.Intents;
import com.bellatia.doionlinesdk.ads.BellaTiaAds;
import com.bellatia.doionlinesdk.gallery.adapters.PhotoAdapter;
import com.bellatia.doionlinesdk.services.PhotoShareService;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.utils.AppUtils;
import com.bellatia.doionlinesdk.utils.DialogUtils;
import com.bellatia.doionlinesdk.utils.FileUtils;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.utils.TextUtils;
import com.bellatia.doionlinesdk.views.Animations;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.bellatia.doionlinesdk.views.CustomToast;

@SuppressLint("SetJavaScriptEnabled")
public class DialogMain extends DialogFragment implements View.OnClickListener {

	private static ProgressBar pb;

	private static RelativeLayout layoutGuest, layoutLogged;
	private static Button btGreatApps;
	private static ImageButton ibBack, ibHeaderRight;
	/**
	 * These are reassigned each time vInitLogged or vInitGuest runs and stay null until then. They
	 * are package-private so DialogMain$2$1 can use them.
	 */
	static WebView wv;
	static EditText etSignInAccount, etSignInPassword;

	private static IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

	private static FragmentManager mFragmentManager;
	/**
	 * Set in onAttach; every static method assumes onAttach has already run.
	 */
	static Activity mActivity;
	private static Dialog mDialog;

	/**
	 * Holds the last real page. vInitLogged replaces it with the sign-in URL, and onPageStarted
	 * updates it on every load except the offline page.
	 */
	static String urlCurrent = "http://photoapp.example/";
	/**
	 * Guards against registering twice in vInit and lets onDismiss unregister only a receiver that
	 * vInit registered.
	 */
	private static boolean isRegisterReceiver = false;

	// Shows an offline page when the connection drops, reloads the last page when it returns
	private static BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			// With no active network, a local page is shown. onPageStarted does not record that
			// page, so the reconnect branch reloads the page the user was on.
			if (networkInfo == null) {
				wv.loadUrl("file:///android_asset/page_check_internet.html");
			} else {
				wv.loadUrl(urlCurrent);
				BellaTiaSDK.vUpdateCountNotify(0);
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		mFragmentManager = getFragmentManager();
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The window theme follows the host: full screen if the activity is full screen, otherwise
		// the title-less translucent theme.
		if (ScreenUtils.isFullScreen(mActivity))
			mDialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		else
			mDialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
		mDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimSlideUpDown;
		mDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		mDialog.setContentView(R.layout.dialog_main);
		mDialog.show();

		// vInit must come after setContentView because it looks up every view through mDialog.
		vInit();
		BellaTiaSDK.moveButtonTouchToTop();
		BellaTiaAds.vInitAdmobInterstitial(mActivity);

		return mDialog;
	}

	private void vInit() {
		layoutGuest = (RelativeLayout) mDialog.findViewById(R.id.layoutGuest);
		layoutLogged = (RelativeLayout) mDialog.findViewById(R.id.layoutLogged);

		// Button >>>
		btGreatApps = (Button) mDialog.findViewById(R.id.btGreatApps);

		// ImageButton >>>
		mDialog.findViewById(R.id.ibHeaderLeft).setOnClickListener(this);
		mDialog.findViewById(R.id.ibHeaderRight).setOnClickListener(this);

		// Button >>>
		mDialog.findViewById(R.id.btSignUp).setOnClickListener(this);
		mDialog.findViewById(R.id.btSignIn).setOnClickListener(this);

		// TextView >>>
		mDialog.findViewById(R.id.tvLostPassword).setOnClickListener(this);

		// ImageButton >>>
		mDialog.findViewById(R.id.ibBack).setOnClickListener(this);

		// Button >>>
		btGreatApps.setOnClickListener(this);

		if (UserSigned.isUserLogged(mActivity))
			vInitLogged();
		else
			vInitGuest();

		// The receiver is registered only for a logged-in user, and only once per registration
		// cycle.
		if (UserSigned.isUserLogged(mActivity) && isRegisterReceiver == false) {
			mActivity.registerReceiver(mBroadcastReceiver, mIntentFilter);
			isRegisterReceiver = true;
		}
	}

	private static void vInitGuest() {
		layoutGuest.setVisibility(View.VISIBLE);
		layoutLogged.setVisibility(View.GONE);

		etSignInAccount = (EditText) mDialog.findViewById(R.id.etSignInAccount);
		etSignInPassword = (EditText) mDialog.findViewById(R.id.etSignInPassword);

		// Prefills the account field with the stored account, if there is one.
		if (!TextUtils.isStringNull(UserSigned.getUserAccount(mActivity)))
			etSignInAccount.setText(UserSigned.getUserAccount(mActivity));

		btGreatApps.setVisibility(View.VISIBLE);

		mDialog.findViewById(R.id.vBottom).setVisibility(View.VISIBLE);
	}

	/**
	 * The sign-in fields are null until vInitGuest has run, so this and the two getters below need
	 * the guest layout initialised first.
	 */
	public static void vAppendAccountPassword(String account, String password) {
		etSignInAccount.setText(account);
		etSignInPassword.setText(password);
	}

	public static String getAccountSignUp() {
		return etSignInAccount.getText().toString();
	}

	public static String getPasswordSignUp() {
		return etSignInPassword.getText().toString();
	}

	/**
	 * The loading dialog opens first. DialogMain$2 does the request off the UI thread, and
	 * DialogMain$2$1 closes the dialog.
	 */
	public static void vSignIn(String mAccount, String mPassword) {
		CustomDialog.vDialogLoadingShow(mActivity, mActivity.getString(R.string.dialogMessageLoggingIn), true);

		new Thread(new DialogMain$2(mAccount, mPassword)).start();
	}

	static void vInitLogged() {
		layoutGuest.setVisibility(View.GONE);
		layoutLogged.setVisibility(View.VISIBLE);

		wv = (WebView) mDialog.findViewById(R.id.wv);
		pb = (ProgressBar) mDialog.findViewById(R.id.pb);

		ibBack = (ImageButton) mDialog.findViewById(R.id.ibBack);
		ibHeaderRight = (ImageButton) mDialog.findViewById(R.id.ibHeaderRight);

		wv.getSettings().setJavaScriptEnabled(true);
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wv.getSettings().supportZoom();

		wv.setWebViewClient(new NewWebViewClient());
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Each call resets the bar to 0 out of 100 and adds the reported progress, so the
				// bar shows that value directly. For example, 40 shows 40/100, and 100 hides the
				// bar.
				pb.setVisibility(View.VISIBLE);
				pb.setProgress(0);
				pb.setMax(100);
				pb.incrementProgressBy(progress);
				if (progress == 100) {
					pb.setVisibility(View.GONE);
				}
			}
		});

		// Account and password are URI-encoded, so an account "a b" is sent as "a%20b".
		// vInitLogged only sets this URL; loading it is left to callers and the connectivity
		// receiver.
		urlCurrent = "http://photoapp.example/"
				+ "signin.php?account="
				+ Uri.encode(UserSigned.getUserAccount(mActivity)) + "&password="
				+ Uri.encode(UserSigned.getUserPassword(mActivity)) + "&ima=yes";
		// Starts the background refresh; its reply can call vSignOut.
		vUpdateInfo();

		btGreatApps.setVisibility(View.GONE);

		mDialog.findViewById(R.id.vBottom).setVisibility(View.GONE);
	}

	public static void vLoadBeforeUrl() {
		// Goes back only when the web view has focus and has history.
		if (wv != null && wv.isFocused() && wv.canGoBack())
			wv.goBack();
	}

	private static void vChoosePhoto() {
		// Set before opening the picker; onStart clears it again.
		isChoosePhoto = true;
		PhotoAdapter.vChoosePhotoCache(mActivity);
	}

	public static boolean isChoosePhoto = false, isEnableDialogSharePhoto = false;

	private void vDialogSharePhoto() {
		// One-shot flag: it is cleared before the checks, so one request opens at most one share
		// dialog. An empty path opens nothing. Only the extensions "gif" and "GIF" pick the GIF
		// dialog, so "Gif" goes to DialogPhotoShare.
		if (isEnableDialogSharePhoto) {
			isEnableDialogSharePhoto = false;
			if (PhotoShareService.getPhotoPath(mActivity).length() > 0)
				if (FileUtils.getFileType(PhotoShareService.getPhotoPath(mActivity)).equals("gif")
						|| FileUtils.getFileType(PhotoShareService.getPhotoPath(mActivity)).equals("GIF")) {
					// The fragment tag is passed to DialogUtils.isEnableShowDialogFragment, which
					// decides whether this dialog may be shown.
					if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoShareGif.class.getSimpleName()))
						new DialogPhotoShareGif().show(mFragmentManager, DialogPhotoShareGif.class.getSimpleName());
				} else {
					if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoShare.class.getSimpleName()))
						new DialogPhotoShare().show(mFragmentManager, DialogPhotoShare.class.getSimpleName());
				}
		}
	}

	private static class NewWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			// Keeping the offline page out of urlCurrent is what lets the receiver return to the
			// real page.
			if (!url.contains("page_check_internet.html"))
				urlCurrent = url;

			// Some site pages are replaced by native dialogs
			if (url.contains("http://photoapp.example/index.php?view=photo")) {
				wv.loadUrl("http://photoapp.example/");
				vChoosePhoto();
			} else if (url.contains("http://photoapp.example/accounts/update.php")) {
				wv.loadUrl("http://photoapp.example/");
				if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogProfileEdit.class.getSimpleName()))
					new DialogProfileEdit().show(mFragmentManager, DialogProfileEdit.class.getSimpleName());
			} else if (url.contains("http://photoapp.example/accounts/setpass.php")) {
				wv.loadUrl("http://photoapp.example/");
				if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogChangePassword.class.getSimpleName()))
					new DialogChangePassword().show(mFragmentManager, DialogChangePassword.class.getSimpleName());
			} else if (url.contains("http://photoapp.example/signout.php")) {
				// The page load continues after sign-out, while the dialog switches to the guest
				// layout.
				vSignOut();
			} else if (url.endsWith("jpg") || url.endsWith("jpeg") || url.endsWith("png") || url.endsWith("gif")) {
				if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoViewer.class.getSimpleName())) {
					DialogPhotoViewer.vSaveRecentPhotoViewer(mActivity, url);
					new DialogPhotoViewer().show(mFragmentManager, DialogPhotoViewer.class.getSimpleName());
				}
			}

			// Spinner icon while the page loads; onPageFinished puts back the normal icon.
			ibHeaderRight.setImageResource(R.drawable.ic_spinner_white);
			ibHeaderRight.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.rotate_spinner));

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// Focus is requested first because the back-button check below and vLoadBeforeUrl both
			// need the web view to be focused.
			wv.requestFocus();

			if (wv != null && wv.isFocused() && wv.canGoBack())
				ibBack.setVisibility(View.VISIBLE);
			else
				ibBack.setVisibility(View.GONE);

			ibHeaderRight.setImageResource(R.drawable.ic_more_white);
			ibHeaderRight.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.none));
		}
	}

	private static void vUpdateInfo() {
		new Thread(new DialogMain$4()).start();
	}

	/**
	 * Clears the stored user, switches to the guest form, tells the SDK and resets the
	 * notification count to 0.
	 */
	static void vSignOut() {
		UserSigned.vLogout(mActivity);
		vInitGuest();
		BellaTiaSDK.vInitGuest();
		BellaTiaSDK.vUpdateCountNotify(0);
	}

	/**
	 * Loads the sign-in URL with the new credentials; onPageStarted then records it as urlCurrent.
	 */
	public static void vUpdatePass(String mAccount, String mPassword) {
		wv.loadUrl("http://photoapp.example/" + "signin.php?account=" + Uri.encode(mAccount)
				+ "&password=" + Uri.encode(mPassword) + "&ima=yes");
	}

	public static void vRefresh() {
		// Registers whenever the activity exists; unlike vInit, it neither checks nor sets
		// isRegisterReceiver.
		if (mActivity != null && mBroadcastReceiver != null && mIntentFilter != null)
			mActivity.registerReceiver(mBroadcastReceiver, mIntentFilter);
	}

	@Override
	public void onClick(View vClick) {
		if (vClick.getId() == R.id.ibHeaderLeft) {
			Animations.vAnimationClick(vClick);
			dismiss();
		} else if (vClick.getId() == R.id.ibHeaderRight) {
			Animations.vAnimationClick(vClick);
			CustomDialog.vDialogNormal(mActivity, AppUtils.getAppName(mActivity),
					getString(R.string.textviewConfirmInstallMoreApp), true, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CustomDialog.vDialogNormalDismiss();
							Intents.vAdsMoreApps(mActivity);
						}
					});
		} else if (vClick.getId() == R.id.btSignUp) {
			if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogSignUp.class.getSimpleName()))
				new DialogSignUp().show(mFragmentManager, DialogSignUp.class.getSimpleName());
		} else if (vClick.getId() == R.id.btSignIn) {
			if (NetworkUtils.isInternetConnected(mActivity)) {
				// Both fields must be non-empty; each empty field shakes, so both shake when both
				// are empty.
				if (etSignInAccount.length() > 0 & etSignInPassword.length() > 0) {
					vSignIn(etSignInAccount.getText().toString(), etSignInPassword.getText().toString());
				} else {
					Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
					if (etSignInAccount.length() == 0)
						etSignInAccount.startAnimation(shake);

					if (etSignInPassword.length() == 0)
						etSignInPassword.startAnimation(shake);
				}
			} else
				CustomToast.vToastNoInternet(mActivity);
		} else if (vClick.getId() == R.id.tvLostPassword) {
			Animations.vAnimationClick(vClick);
			Intents.vOpenUrl(mActivity, "http://photoapp.example/" + "index.php?view=lostpass");
		} else if (vClick.getId() == R.id.ibBack) {
			// Back navigation works only when logged in and the web view is focused with history.
			if (UserSigned.isUserLogged(mActivity))
				if (wv.isFocused() && wv.canGoBack()) {
					Animations.vAnimationClick(vClick);
					wv.goBack();
				}
		} else if (vClick.getId() == R.id.btGreatApps) {
			Intents.vAdsMoreApps(mActivity);
		}
	}

	@Override
	public void onStart() {
		// The share dialog is checked before isChoosePhoto is reset, so each start resets the flag
		// after the check.
		vDialogSharePhoto();
		isChoosePhoto = false;
		super.onStart();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Undoes moveButtonTouchToTop from onCreateDialog.
		BellaTiaSDK.moveButtonTouchToCurrent();
		if (isRegisterReceiver) {
			try {
				mActivity.unregisterReceiver(mBroadcastReceiver);
				isRegisterReceiver = false;
			} catch (Exception e) {
				Log.e("unregisterReceiver", e.getMessage());
			}
		}
		super.onDismiss(dialog);
	}

}
