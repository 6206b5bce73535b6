/*
 * Shows a zoomable full-window viewer for the photo URL last saved by vSaveRecentPhotoViewer,
 * loaded through Universal Image Loader, with an options bar for back, save, share and rotate that
 * taps on the photo toggle. Much state is static: activity, image view, attacher, fragment
 * manager, rotation angle and handler. So the static rotate and set-as methods act on whichever
 * viewer was created last. Rotation either sets a fixed angle or starts a handler loop that adds
 * one degree every 15 ms until another rotate call or onStop cancels it. Save, share and set-as
 * render the shown image to a file on a worker thread, then act on the path back on the UI thread.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.actions.Intents;
import com.bellatia.doionlinesdk.photos.PhotoLoader;
import com.bellatia.doionlinesdk.photos.PhotoProcess;
import com.bellatia.doionlinesdk.utils.DialogUtils;
import com.bellatia.doionlinesdk.utils.FileUtils;
import com.bellatia.doionlinesdk.utils.PhotoUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.utils.Utils;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.bellatia.doionlinesdk.views.CustomToast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DialogPhotoViewer extends DialogFragment implements
		View.OnClickListener {
	private Dialog dialog;
	/**
	 * Static so the static rotate and set-as methods can reach the current host activity.
	 */
	static Activity mActivity;
	private ImageView ivSpinner;
	private LinearLayout llPhotoOptions;
	/**
	 * Assigned in onLoadingComplete, once per successful image load.
	 */
	private static PhotoViewAttacher mAttacher;
	/**
	 * In degrees; the auto loop keeps adding without wrapping, so after 400 ticks from 0 it holds
	 * 400.
	 */
	private static float currentRotation = 0.0f;
	/**
	 * Carries every rotateLoop step; removeCallbacksAndMessages(null) on it is how each stop path
	 * cancels the loop.
	 */
	private static Handler handler = new Handler();
	/**
	 * True while the auto-rotate loop is scheduled; each stop path flips it back.
	 */
	private static boolean rotating = false;
	private AdView adView;
	static FragmentManager fragmentManager;
	static ImageView ivTouch;
	/**
	 * Read by vSetAs: 1 stores the rendered file as the cover path, 2 as the avatar path; any
	 * other value only reopens the profile editor.
	 */
	public static int setAs = 0;
	/**
	 * Written on vSetAs's worker thread and read in the runnable it posts to the UI thread.
	 */
	static String filePath = null;

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (ScreenUtils.isFullScreen(mActivity)) {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar);
		}

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimZoomInOut;
		dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		dialog.setContentView(R.layout.dialog_photo_viewer);
		dialog.show();

		// Kept statically so the static vSetAs can show DialogProfileEdit.
		fragmentManager = getFragmentManager();

		vInitUI(dialog);
		vInitPhoto();
		
		BellaTiaSDK.moveButtonTouchToCurrent();

		return dialog;
	}

	private void vInitUI(Dialog dialog) {
		ivTouch = (ImageView) dialog.findViewById(R.id.ivTouch);
		ivSpinner = (ImageView) dialog.findViewById(R.id.ivSpinner);
		llPhotoOptions = (LinearLayout) dialog
				.findViewById(R.id.llPhotoOptions);

		dialog.findViewById(R.id.ibPhotoOptionBack).setOnClickListener(this);
		dialog.findViewById(R.id.ibPhotoOptionSave).setOnClickListener(this);
		dialog.findViewById(R.id.ibPhotoOptionShare).setOnClickListener(this);
		dialog.findViewById(R.id.ibPhotoOptionRotate).setOnClickListener(this);
	}

	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			// Each photo tap flips the options bar between gone and visible, sliding it down out
			// or up in.
			if (llPhotoOptions.getVisibility() == View.VISIBLE) {
				llPhotoOptions.startAnimation(AnimationUtils.loadAnimation(
						mActivity, R.anim.slide_down_out));
				llPhotoOptions.setVisibility(View.GONE);
			} else {
				llPhotoOptions.setVisibility(View.VISIBLE);
				llPhotoOptions.startAnimation(AnimationUtils.loadAnimation(
						mActivity, R.anim.slide_up_in));
			}
		}
	}

	private void vInitPhoto() {
		// Loads the URL saved in preferences, which is an empty string if none was ever saved.
		ImageLoader.getInstance().loadImage(
				getRecentPhotoViewer(mActivity),
				PhotoLoader.displayImageOptions,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// Image and options bar stay hidden while the spinner turns.
						ivTouch.setVisibility(View.GONE);
						llPhotoOptions.setVisibility(View.GONE);
						ivSpinner.startAnimation(AnimationUtils.loadAnimation(
								mActivity, R.anim.rotate_spinner));
						super.onLoadingStarted(imageUri, view);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						ivTouch.setVisibility(View.VISIBLE);
						ivTouch.setImageBitmap(loadedImage);

						// The attacher wraps ivTouch only after the bitmap is set, and brings
						// zoom, pan and the tap listener that toggles the options bar.
						mAttacher = new PhotoViewAttacher(ivTouch);
						mAttacher.setOnPhotoTapListener(new PhotoTapListener());

						ivSpinner.startAnimation(AnimationUtils.loadAnimation(
								mActivity, R.anim.alpha));
						ivSpinner.setVisibility(View.GONE);
						llPhotoOptions.setVisibility(View.VISIBLE);
						super.onLoadingComplete(imageUri, view, loadedImage);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// On failure the corrupt-photo image appears but the options bar stays
						// hidden, so save, share and rotate aren't offered.
						ivTouch.setVisibility(View.VISIBLE);
						ivTouch.setImageResource(R.drawable.ic_photo_corrupt);

						ivSpinner.startAnimation(AnimationUtils.loadAnimation(
								mActivity, R.anim.alpha));
						ivSpinner.setVisibility(View.GONE);
						super.onLoadingFailed(imageUri, view, failReason);
					}
				});
	}

	public static void vRotateRight() {
		// A fixed angle first cancels the auto loop, so pending ticks don't overwrite it.
		if (rotating) {
			handler.removeCallbacksAndMessages(null);
			rotating = !rotating;
		}
		// Absolute, not relative: calling vRotateRight twice still leaves 90.
		currentRotation = 90;
		mAttacher.setPhotoViewRotation(currentRotation);
	}

	public static void vRotateLeft() {
		if (rotating) {
			handler.removeCallbacksAndMessages(null);
			rotating = !rotating;
		}
		currentRotation = 270;
		mAttacher.setPhotoViewRotation(currentRotation);
	}

	public static void vRotateReverse() {
		if (rotating) {
			handler.removeCallbacksAndMessages(null);
			rotating = !rotating;
		}
		currentRotation = 180;
		mAttacher.setPhotoViewRotation(currentRotation);
	}

	/**
	 * A toggle: when running it cancels, otherwise it starts the loop from the current angle, e.g.
	 * after vRotateRight it goes 91, 92 and on; the flag flips in both cases.
	 */
	public static void vRotateAuto() {
		if (rotating) {
			handler.removeCallbacksAndMessages(null);
		} else {
			rotateLoop();
		}
		rotating = !rotating;
	}

	private static void rotateLoop() {
		// Each tick reschedules itself 15 ms later, so a full turn takes at least 360 × 15 = 5400
		// ms.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currentRotation += 1;
				mAttacher.setPhotoViewRotation(currentRotation);
				rotateLoop();
			}
		}, 15);
	}

	public static void vRotateNot() {
		if (rotating) {
			handler.removeCallbacksAndMessages(null);
			rotating = !rotating;
		}
		currentRotation = 0;
		mAttacher.setPhotoViewRotation(currentRotation);
	}
	
	public static void vSetAs() {
		// Storage is checked first; otherwise only a toast shows and no thread starts.
		if (Utils.isSDCardOK(FileUtils.folderMain)) {
			CustomDialog.vDialogLoadingShow(mActivity,
					mActivity.getString(R.string.dialogMessageProcessing),
					true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Rendering the bitmap from ivTouch to a file runs off the UI thread; the
					// result is then handled back on the UI thread.
					filePath = PhotoProcess.getPathBitmapProcessed(
							mActivity, FileUtils.folderSavePhotos,
							PhotoUtils.getOriginBitmapFromImageView(ivTouch));
					// run on UI thread
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							CustomDialog.vDialogLoadingDismiss();
							if (setAs == 1) {
								DialogProfileEdit.vSaveCoverFilePath(mActivity, filePath);
							}
							if (setAs == 2) {
								DialogProfileEdit.vSaveAvatarFilePath(mActivity, filePath);
							}
							// DialogProfileEdit is shown only when DialogUtils allows a dialog
							// with that tag.
							if (DialogUtils.isEnableShowDialogFragment(fragmentManager,
									DialogProfileEdit.class.getSimpleName())) {
								new DialogProfileEdit().show(fragmentManager, DialogProfileEdit.class.getSimpleName());
							}
							
						}
					});
				}
			}).start();
		} else {
			CustomToast.vToastSDCardNotOK(mActivity);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping the dialog cancels the auto loop and resets the flag, so the next vRotateAuto
		// starts a fresh loop.
		if (rotating) {
			handler.removeCallbacksAndMessages(null);
			rotating = !rotating;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibPhotoOptionBack) {
			dismiss();
		}
		// Save and share share one background render; the UI runnable picks the branch from the
		// clicked view's id.
		if (v.getId() == R.id.ibPhotoOptionSave
				|| v.getId() == R.id.ibPhotoOptionShare) {
			if (Utils.isSDCardOK(FileUtils.folderMain)) {
				CustomDialog.vDialogLoadingShow(mActivity,
						mActivity.getString(R.string.dialogMessageProcessing),
						true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						final String photoPath = PhotoProcess
								.getPathBitmapProcessed(
										mActivity,
										FileUtils.folderSavePhotos,
										PhotoUtils
												.getOriginBitmapFromImageView(ivTouch));
						// run on UI thread
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CustomDialog.vDialogLoadingDismiss();
								if (v.getId() == R.id.ibPhotoOptionSave) {
									// The file is added to the gallery, then a long toast shows
									// its path.
									PhotoUtils.vUpdatePhotoToGallery(mActivity,
											photoPath);
									CustomToast.vToastLong(mActivity, String
											.format(mActivity.getString(
													R.string.toastPhotoSaved),
													photoPath));
								} else {
									Intents.vSharePhoto(mActivity, photoPath);
								}
							}
						});
					}
				}).start();
			} else {
				CustomToast.vToastSDCardNotOK(mActivity);
			}
		}
		if (v.getId() == R.id.ibPhotoOptionRotate) {
			// The rotate option type is stored and DialogListOptions shown only when DialogUtils
			// allows that tag.
			if (DialogUtils.isEnableShowDialogFragment(fragmentManager,
					DialogListOptions.class.getSimpleName())) {
				DialogListOptions.vSaveListOptionType(mActivity,
						DialogListOptions.optionsPhotoRotate);
				new DialogListOptions().show(getFragmentManager(),
						DialogListOptions.class.getSimpleName());
			}
		}
	}

	/**
	 * One string serves as both the preferences file name and the key inside it.
	 */
	private static String recentPhotoViewer = "recentPhotoViewer";

	public static void vSaveRecentPhotoViewer(Context mContext, String mPhotoURL) {
		SharedPreferences sp = mContext.getSharedPreferences(
				recentPhotoViewer, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(recentPhotoViewer, mPhotoURL);
		// commit writes synchronously, so a following getRecentPhotoViewer sees the new URL.
		editor.commit();
	}

	private String getRecentPhotoViewer(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(
				recentPhotoViewer, Context.MODE_PRIVATE);
		return sp.getString(recentPhotoViewer, "");
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Every dismissal, by back button or otherwise, calls DialogMain.vLoadBeforeUrl before the
		// base handling.
		DialogMain.vLoadBeforeUrl();
		super.onDismiss(dialog);
	}

	private void vInitAdmob() {
		// Runs on every onResume, so each resume issues a new ad request and sets a new listener.
		adView = (AdView) getDialog().findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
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
		// Moves BellaTiaSDK's touch button to top, while creation called moveButtonTouchToCurrent.
		BellaTiaSDK.moveButtonTouchToTop();
		super.onDestroy();
	}
}
