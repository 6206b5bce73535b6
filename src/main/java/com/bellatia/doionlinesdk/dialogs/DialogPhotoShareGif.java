/*
 * Shows a full-window dialog for sharing an animated photo: it shows the stored file in a WebView,
 * takes a comment and, on send, passes the comment to PhotoShareService and starts that service,
 * but only while a network connection exists. Control runs from onAttach, which keeps the
 * activity, to onCreateDialog, which builds and shows the window, then to vInit, which wires views
 * inside it. The banner ad is loaded on each resume, paused on pause and destroyed with the
 * fragment. BellaTiaSDK's touch button goes to bottom on creation and back to top on destroy.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.services.PhotoShareService;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.views.Animations;
import com.bellatia.doionlinesdk.views.CustomToast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DialogPhotoShareGif extends DialogFragment implements
		View.OnClickListener {
	private Dialog dialog;
	private Activity mActivity;
	private TextView tvHeaderTitle;
	private ImageButton ibHeaderLeft, ibHeaderRight;
	private WebView wvPhotoPostGif;
	private EditText etPhotoCommentGif;
	private AdView adView;

	@Override
	public void onAttach(Activity activity) {
		// Kept before super; onCreateDialog, vInit and onClick all rely on this activity.
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The full-screen theme is used only when ScreenUtils reports the host as full-screen.
		if (ScreenUtils.isFullScreen(mActivity)) {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar);
		}

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimZoomInOut;
		// Keeps the keyboard hidden on open although the comment field is in the layout.
		dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		dialog.setContentView(R.layout.dialog_photo_share_gif);
		// The layout must be set before vInit, which finds every view through this dialog.
		dialog.show();

		vInit(dialog);
		
		BellaTiaSDK.moveButtonTouchToBottom();

		return dialog;
	}

	private void vInit(Dialog dialog) {
		tvHeaderTitle = (TextView) dialog.findViewById(R.id.tvHeaderTitle);
		ibHeaderLeft = (ImageButton) dialog.findViewById(R.id.ibHeaderLeft);
		ibHeaderRight = (ImageButton) dialog.findViewById(R.id.ibHeaderRight);
		wvPhotoPostGif = (WebView) dialog.findViewById(R.id.wvPhotoPostGif);
		etPhotoCommentGif = (EditText) dialog
				.findViewById(R.id.etPhotoCommentGif);

		tvHeaderTitle.setText(getString(R.string.dialogTitleSharePhoto));
		ibHeaderLeft.setImageResource(R.drawable.ic_back_white);
		ibHeaderRight.setImageResource(R.drawable.ic_send_white);

		ibHeaderLeft.setOnClickListener(this);
		ibHeaderRight.setOnClickListener(this);

		wvPhotoPostGif.loadUrl("file:///"
				+ PhotoShareService.getPhotoPath(mActivity));

		etPhotoCommentGif.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_UP counts, so a single Enter press triggers one send.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					ibHeaderRight.performClick();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Either header button plays the click animation before acting.
		Animations.vAnimationClick(v);
		if (v.getId() == R.id.ibHeaderLeft) {
			dismiss();
		}
		if (v.getId() == R.id.ibHeaderRight) {
			// Offline, the comment isn't saved, the dialog stays open and only a toast is shown.
			if (NetworkUtils.isInternetConnected(mActivity)) {
				// The comment goes through PhotoShareService's static saver before the service
				// starts; the Intent carries no extras.
				PhotoShareService.vSavePhotoDes(mActivity, etPhotoCommentGif
						.getText().toString());
				mActivity.startService(new Intent(mActivity,
						PhotoShareService.class));
				dismiss();
			} else {
				CustomToast.vToastNoInternet(mActivity);
			}
		}
	}

	private void vInitAdmob() {
		// Called from every onResume, so each resume sets a fresh listener and issues a new ad
		// request.
		adView = (AdView) getDialog().findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is revealed only after one loads.
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onResume() {
		vInitAdmob();
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Undoes moveButtonTouchToBottom from onCreateDialog.
		BellaTiaSDK.moveButtonTouchToTop();
		super.onDestroy();
	}
}
