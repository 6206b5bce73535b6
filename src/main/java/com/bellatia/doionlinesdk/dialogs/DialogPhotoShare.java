/*
 * Shows a full-window dialog that previews a stored photo, takes a comment and, on send, passes
 * the comment to PhotoShareService and starts that service, but only while a network connection
 * exists. The host activity is captured in onAttach and used by every later step. onCreateDialog
 * builds and shows the window before vInit looks up views inside it. The banner ad is looked up
 * and loaded on each resume, paused on pause and destroyed with the fragment. BellaTiaSDK's touch
 * button is moved to bottom on creation and back to top on destroy.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.services.PhotoShareService;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.utils.Utils;
import com.bellatia.doionlinesdk.views.Animations;
import com.bellatia.doionlinesdk.views.CustomToast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DialogPhotoShare extends DialogFragment implements View.OnClickListener {
	private Dialog dialog;
	private Activity mActivity;
	private TextView tvHeaderTitle;
	private ImageButton ibHeaderLeft, ibHeaderRight;
	private ImageView ivPhotoPost;
	private EditText etPhotoComment;
	private AdView adView;

	@Override
	public void onAttach(Activity activity) {
		// Kept before super so onCreateDialog, vInit and onClick all use this activity rather than
		// calling getActivity().
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The full-screen theme is chosen only when ScreenUtils reports the host as full-screen,
		// so the dialog's window matches the activity.
		if (ScreenUtils.isFullScreen(mActivity)) {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar);
		}

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimZoomInOut;
		// Keeps the keyboard closed when the dialog opens, even though the layout holds a comment
		// field.
		dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		dialog.setContentView(R.layout.dialog_photo_share);
		// The content view is set and the dialog shown before vInit, because vInit finds its views
		// through this dialog.
		dialog.show();

		vInit(dialog);
		
		BellaTiaSDK.moveButtonTouchToBottom();

		return dialog;
	}

	private void vInit(Dialog dialog) {
		tvHeaderTitle = (TextView) dialog.findViewById(R.id.tvHeaderTitle);
		ibHeaderLeft = (ImageButton) dialog.findViewById(R.id.ibHeaderLeft);
		ibHeaderRight = (ImageButton) dialog.findViewById(R.id.ibHeaderRight);
		ivPhotoPost = (ImageView) dialog.findViewById(R.id.ivPhotoPost);
		etPhotoComment = (EditText) dialog.findViewById(R.id.etPhotoComment);

		tvHeaderTitle.setText(getString(R.string.dialogTitleSharePhoto));
		ibHeaderLeft.setImageResource(R.drawable.ic_back_white);
		ibHeaderRight.setImageResource(R.drawable.ic_send_white);

		ibHeaderLeft.setOnClickListener(this);
		ibHeaderRight.setOnClickListener(this);

		// Decodes the file at the path PhotoShareService reports, then passes it to
		// Utils.getBitmapMatchScreen with the activity; BitmapFactory.decodeFile yields null when
		// the file can't be decoded.
		ivPhotoPost.setImageBitmap(Utils.getBitmapMatchScreen(
				BitmapFactory.decodeFile(PhotoShareService
						.getPhotoPath(mActivity)), mActivity));

		etPhotoComment.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_UP makes one Enter press send once, not once on key down
				// and again on key up.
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
		// The click animation plays for either header button before its action runs.
		Animations.vAnimationClick(v);
		if (v.getId() == R.id.ibHeaderLeft) {
			dismiss();
		}
		if (v.getId() == R.id.ibHeaderRight) {
			// With no connection nothing is saved, the dialog stays open and only the no-internet
			// toast appears.
			if (NetworkUtils.isInternetConnected(mActivity)) {
				// The comment is stored through PhotoShareService's static saver before the
				// service starts; the Intent itself carries no extras.
				PhotoShareService.vSavePhotoDes(mActivity, etPhotoComment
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
		// Runs on every onResume, so each return to the foreground sets a new listener and makes a
		// new ad request; getDialog() is set by then because onCreateDialog runs earlier.
		adView = (AdView) getDialog().findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad view stays at its layout visibility until an ad actually loads.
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
		// Pairs with moveButtonTouchToBottom in onCreateDialog.
		BellaTiaSDK.moveButtonTouchToTop();
		super.onDestroy();
	}
}
