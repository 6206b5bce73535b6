/*
 * Lets the signed-in user edit their profile in a full-window dialog, filled from the values
 * stored by UserSigned. Tapping the cover or avatar starts PhotoAdapter's photo chooser. The
 * chosen file path comes back through SharedPreferences and is picked up in onStart. On confirm,
 * any newly chosen photos are uploaded first, cover before avatar, on background threads. Then
 * User.updateInfo sends the profile, and on success the new values are saved locally and
 * DialogMain is refreshed. Each step hands control to the next through runOnUiThread, and
 * pathWall, pathAvatar, URLCover and URLAvatar are the state shared along that chain.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.gallery.adapters.PhotoAdapter;
import com.bellatia.doionlinesdk.photos.PhotoLoader;
import com.bellatia.doionlinesdk.photos.PhotoUploader;
import com.bellatia.doionlinesdk.servers.API;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.servers.connects.User;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.utils.FileUtils;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.utils.Utils;
import com.bellatia.doionlinesdk.views.Animations;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.bellatia.doionlinesdk.views.CustomToast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogProfileEdit extends DialogFragment implements View.OnClickListener {
	private Activity mActivity;
	/**
	 * Set to true just before the photo chooser opens and reset to false in onStart. They are
	 * public static so code outside this class can read them.
	 */
	public static boolean isChooseCover = false, isChooseAvatar = false;
	/**
	 * wallFilePath is both the preferences file name and the key for the cover path. The avatar
	 * path lives in the same file under the avatarFilePath key.
	 */
	private static String wallFilePath = "wallFilePath", avatarFilePath = "avatarFilePath";
	/**
	 * The URLs start as the stored cover and avatar and are replaced by upload results. An empty
	 * path means no new photo was chosen for that slot.
	 */
	private String URLCover, URLAvatar, pathWall = "", pathAvatar = "";
	private ImageView ivProfileCover, ivProfileAvatar;
	private EditText etAccount, etPassword, etRePassword, etName, etEmail, etAddress;
	private Spinner spGender, spDate, spMonth, spYear;
	private Button btProfileLeft, btProfileRight;
	private AdView adView;
	private Dialog dialog;
	
	@Override
    public void onAttach(Activity activity) {
		// Kept so onCreateDialog and the worker threads can reach the host activity; it is set
		// before onCreateDialog runs.
		mActivity = activity;
        super.onAttach(activity);
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The host window is kept awake while the dialog lives; onDestroy clears this flag.
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Chooses a fullscreen theme only when the host is fullscreen, so the dialog matches the
		// host's status-bar state.
		if (ScreenUtils.isFullScreen(mActivity)) {
			dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
		}
		
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimZoomInOut;
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		dialog.setContentView(R.layout.dialog_sign_up_profile_edit);
		dialog.show();
		
		URLCover = UserSigned.getUserCover(mActivity);
		URLAvatar = UserSigned.getUserAvatar(mActivity);
		
		// Must follow setContentView, because vInit looks up every view in that layout.
		vInit(dialog);
		BellaTiaSDK.moveButtonTouchToBottom();
		return dialog;
	}

	private void editProfile() {
		String[] genderValueArray = getResources().getStringArray(R.array.genderArrayValue);
		
		// If no photo was chosen and every field equals the stored value, the dialog just closes
		// without any network call. Gender is compared through genderArrayValue, while birthday
		// parts compare the spinner text directly.
		if (pathWall.length() == 0 && pathAvatar.length() == 0
				&& etName.getText().toString().equals(UserSigned.getUserName(mActivity)) 
				&& etEmail.getText().toString().equals(UserSigned.getUserEmail(mActivity))
				&& etAddress.getText().toString().equals(UserSigned.getUserAddress(mActivity)) 
				&& genderValueArray[spGender.getSelectedItemPosition()].equals(UserSigned.getUserGender(mActivity))
				&& spDate.getSelectedItem().toString().equals(UserSigned.getUserBirthdayDate(mActivity))
				&& spMonth.getSelectedItem().toString().equals(UserSigned.getUserBirthdayMonth(mActivity))
				&& spYear.getSelectedItem().toString().equals(UserSigned.getUserBirthdayYear(mActivity))
		) {
			dismiss();
		} else {
			// These four branches are mutually exclusive, so exactly one chain starts. With both
			// photos chosen, the cover upload then chains to the avatar upload. With one photo,
			// that upload chains straight to the profile update.
			if (pathWall.length() == 0 && pathAvatar.length() == 0) {
				vRunThreadEditProfile();
			}
	
			if (pathWall.length() > 0 && pathAvatar.length() > 0) {
				vRunThreadUploadCover();
			}
	
			if (pathWall.length() == 0 && pathAvatar.length() > 0) {
				vRunThreadUploadAvatar();
			}
	
			if (pathAvatar.length() == 0 && pathWall.length() > 0) {
				vRunThreadUploadCover();
			}
		}
	}
	
	private void vRunThreadEditProfile() {
		// The loading dialog covers the network call and is closed on the UI thread before the
		// result is read.
		CustomDialog.vDialogLoadingShow(mActivity, mActivity.getString(R.string.dialogMessageProcessing), true);
		// Read on the calling thread, before the worker starts, and reused for both the request
		// and the local save.
		final String[] genderValueArray = mActivity.getResources().getStringArray(R.array.genderArrayValue);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends URLCover and URLAvatar as they stand, either the stored URLs or those just
				// set by the upload steps.
				final JSONObject jsonObject = User.updateInfo
						(mActivity,
						etName.getText().toString(),
						URLCover,
						URLAvatar,
						etEmail.getText().toString(),
						genderValueArray[spGender.getSelectedItemPosition()],
						spDate.getSelectedItem().toString(),
						spMonth.getSelectedItem().toString(),
						spYear.getSelectedItem().toString(),
						etAddress.getText().toString());
				
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CustomDialog.vDialogLoadingDismiss();
						try {
							// Only a result code equal to KEY.queryResultSuccess saves and closes.
							// Any other code leaves the dialog open with no message.
							if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultSuccess) {
								
								// Id, account, password, GCM id and language are written back
								// unchanged. Only the edited fields and the two URLs change.
								UserSigned.vSaveUserInfo(mActivity, 
										UserSigned.getUserId(mActivity),
										UserSigned.getUserAccount(mActivity),
										UserSigned.getUserPassword(mActivity),
										etName.getText().toString(),
										URLCover, URLAvatar, 
										UserSigned.getUserGCMId(mActivity),
										etEmail.getText().toString(),
										genderValueArray[spGender.getSelectedItemPosition()],
										spDate.getSelectedItem().toString(),
										spMonth.getSelectedItem().toString(),
										spYear.getSelectedItem().toString(),
										UserSigned.getUserLanguage(mActivity),
										etAddress.getText().toString());
								
								CustomToast.vToastShort(mActivity, mActivity.getString(R.string.toastProfileEditSuccess));
								dismiss();
								DialogMain.vRefresh();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}).start();
	}

	private void vRunThreadUploadCover() {
		CustomDialog.vDialogLoadingShow(mActivity, getString(R.string.dialogMessageUploadingCover), true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Whatever the uploader returns replaces URLCover and is what the profile update
				// later sends.
				URLCover = PhotoUploader.getUrlPhotoUploaded(pathWall, API.userUploadCover);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CustomDialog.vDialogLoadingDismiss();
						// The avatar upload goes next only if an avatar was also chosen; otherwise
						// the chain ends with the profile update.
						if (pathAvatar.length() > 0) {
							vRunThreadUploadAvatar();
						} else {
							vRunThreadEditProfile();
						}
					}
				});
			}
		}).start();
	}

	private void vRunThreadUploadAvatar() {
		CustomDialog.vDialogLoadingShow(mActivity, mActivity.getString(R.string.dialogMessageUploadingAvatar), true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Always last before the profile update, whether it was reached directly or after
				// the cover upload.
				URLAvatar = PhotoUploader.getUrlPhotoUploaded(pathAvatar, API.userUploadAvatar);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CustomDialog.vDialogLoadingDismiss();
						vRunThreadEditProfile();
					}
				});
			}
		}).start();
	}

	private void vChooseCover() {
		isChooseCover = true;
		PhotoAdapter.vChoosePhotoCache(mActivity);
	}
	
	/**
	 * Public and static so the photo-choosing flow can hand back a file path without a dialog
	 * instance. commit() writes synchronously, so onStart sees the value.
	 */
	public static void vSaveCoverFilePath(Context context, String photoPath) {
		SharedPreferences sp = context.getSharedPreferences(wallFilePath, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(wallFilePath, photoPath);
		editor.commit();
	}

	/**
	 * Returns "" when nothing is saved, which onStart treats as no pending cover.
	 */
	private String getWallFilePath(Context context) {
		SharedPreferences sp = context.getSharedPreferences(wallFilePath, Context.MODE_PRIVATE);
		return sp.getString(wallFilePath, "");
	}

	private void vChooseAvatar() {
		isChooseAvatar = true;
		PhotoAdapter.vChoosePhotoCache(mActivity);
	}

	/**
	 * Writes into the same preferences file as the cover path, under a different key.
	 */
	public static void vSaveAvatarFilePath(Context context, String photoPath) {
		SharedPreferences sp = context.getSharedPreferences(wallFilePath, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(avatarFilePath, photoPath);
		editor.commit();
	}

	private String getAvatarFilePath(Context context) {
		SharedPreferences sp = context.getSharedPreferences(wallFilePath, Context.MODE_PRIVATE);
		return sp.getString(avatarFilePath, "");
	}
	
	private void vInit(Dialog dialog) {
		TextView tvHeaderTitle = (TextView) dialog.findViewById(R.id.tvHeaderTitle);
		ImageButton ibHeaderLeft = (ImageButton) dialog.findViewById(R.id.ibHeaderLeft);
		ImageButton ibHeaderRight = (ImageButton) dialog.findViewById(R.id.ibHeaderRight);
		ibHeaderLeft.setImageResource(R.drawable.ic_back_white);
		ibHeaderRight.setImageResource(R.drawable.ic_ok_white);
		
		ivProfileCover = (ImageView) dialog.findViewById(R.id.ivProfileCover);
		ivProfileAvatar = (ImageView) dialog.findViewById(R.id.ivProfileAvatar);
		etAccount = (EditText) dialog.findViewById(R.id.etAccount);
		etPassword = (EditText) dialog.findViewById(R.id.etPassword);
		etRePassword = (EditText) dialog.findViewById(R.id.etRePassword);
		etName = (EditText) dialog.findViewById(R.id.etName);
		etEmail = (EditText) dialog.findViewById(R.id.etEmail);
		etAddress = (EditText) dialog.findViewById(R.id.etAddress);
		spGender = (Spinner) dialog.findViewById(R.id.spGender);
		spDate = (Spinner) dialog.findViewById(R.id.spDate);
		spMonth = (Spinner) dialog.findViewById(R.id.spMonth);
		spYear = (Spinner) dialog.findViewById(R.id.spYear);
		
		btProfileLeft = (Button) dialog.findViewById(R.id.btProfileLeft);
		btProfileRight = (Button) dialog.findViewById(R.id.btProfileRight);
		
		tvHeaderTitle.setText(getString(R.string.dialogTitleProfileEdit));
		btProfileLeft.setText(getString(R.string.buttonChooseCover));
		btProfileRight.setText(getString(R.string.buttonChooseAvatar));
		// Account and password fields share this layout with sign-up, so they are hidden here.
		etAccount.setVisibility(View.GONE);
		etPassword.setVisibility(View.GONE);
		etRePassword.setVisibility(View.GONE);
		
		
		
		etName.setText(UserSigned.getUserName(mActivity));
		etEmail.setText(UserSigned.getUserEmail(mActivity));
		etAddress.setText(UserSigned.getUserAddress(mActivity));
		// The stored values are 1-based numbers, while spinner positions are 0-based. For example,
		// gender "2" selects position 1 and birthday date "15" selects position 14. The year
		// offset means position 0 holds 1950, so "1990" selects position 40. A non-numeric stored
		// value throws NumberFormatException.
		spGender.setSelection(Integer.parseInt(UserSigned.getUserGender(mActivity))-1);
		spDate.setSelection(Integer.parseInt(UserSigned.getUserBirthdayDate(mActivity))-1);
		spMonth.setSelection(Integer.parseInt(UserSigned.getUserBirthdayMonth(mActivity))-1);
		spYear.setSelection(Integer.parseInt(UserSigned.getUserBirthdayYear(mActivity))-1950);
		
		// The stored cover loads asynchronously. If a photo was already picked (pathWall is set in
		// onStart), it is drawn again after the remote image so the late load doesn't replace it.
		ImageLoader.getInstance().loadImage(UserSigned.getUserCover(mActivity), 
				PhotoLoader.displayImageOptions, 
				new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				ivProfileCover.setImageBitmap(Utils.getBitmapUserCover(loadedImage, mActivity));
				if (pathWall.length() > 0) {
					ivProfileCover.setImageBitmap(Utils.getBitmapUserCover(
							BitmapFactory.decodeFile(pathWall), mActivity));
				}
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				// On failure, the picked local cover is still shown if there is one.
				if (pathWall.length() > 0) {
					ivProfileCover.setImageBitmap(Utils.getBitmapUserCover(
							BitmapFactory.decodeFile(pathWall), mActivity));
				}
				super.onLoadingFailed(imageUri, view, failReason);
			}
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				super.onLoadingStarted(imageUri, view);
			}
		});
		
		// Same override as the cover: a picked avatar wins over the remote image once loading
		// ends. A failed load leaves the view as it is.
		ImageLoader.getInstance().loadImage(UserSigned.getUserAvatar(mActivity), 
				PhotoLoader.displayImageOptions, 
				new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				ivProfileAvatar.setImageBitmap(Utils.getBitmapAvatarCircleProfile(loadedImage, mActivity));
				if (pathAvatar.length() > 0) {
					ivProfileAvatar.setImageBitmap(Utils.getBitmapAvatarCircleProfile(
							BitmapFactory.decodeFile(pathAvatar), mActivity));
				}
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
			}
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				super.onLoadingStarted(imageUri, view);
			}
		});
		
		ibHeaderLeft.setOnClickListener(this);
		ibHeaderRight.setOnClickListener(this);
		ivProfileCover.setOnClickListener(this);
		ivProfileAvatar.setOnClickListener(this);
		btProfileLeft.setOnClickListener(this);
		btProfileRight.setOnClickListener(this);
	}
	
	@Override
	public void onStart() {
		// Picks up a path saved by the chooser, shows it, then clears the saved value so a later
		// start doesn't reuse it.
		if (getWallFilePath(mActivity).length() > 0) {
			pathWall = getWallFilePath(mActivity);
			ivProfileCover.setImageBitmap(
					Utils.getBitmapUserCover(
							BitmapFactory.decodeFile(pathWall), 
							mActivity));
			vSaveCoverFilePath(mActivity, "");
		}
		
		if (getAvatarFilePath(mActivity).length() > 0) {
			pathAvatar = getAvatarFilePath(mActivity);
			ivProfileAvatar.setImageBitmap(
					Utils.getBitmapAvatarCircleProfile(
							BitmapFactory.decodeFile(pathAvatar), 
							mActivity));
			vSaveAvatarFilePath(mActivity, "");
		}
		
		// Reset here because the chooser has returned by the time the fragment starts again.
		isChooseCover = false;
		isChooseAvatar = false;
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		// The two text buttons skip the click animation; header buttons and images get it.
		if (v.getId() != R.id.btProfileLeft && v.getId() != R.id.btProfileRight) {
			Animations.vAnimationClick(v);
		}
		
		if (v.getId() == R.id.ibHeaderLeft) {
			dismiss();
		} else if (v.getId() == R.id.ibHeaderRight) {
			
			if (NetworkUtils.isInternetConnected(mActivity)) {
				// Name and email each need at least 5 characters. For example, a 4-character name
				// like "Anna" fails, and only the short fields shake.
				if (etName.length() > 4 && etEmail.length() > 4) {
					editProfile();
				} else {
					CustomToast.vToastLong(mActivity, getString(R.string.toastTypeAccountPasswordNameShort));
					Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
					if (etName.length() < 5) {
						etName.startAnimation(shake);
					}
					if (etEmail.length() < 5) {
						etEmail.startAnimation(shake);
					}
				}
			} else {
				CustomToast.vToastNoInternet(mActivity);
			}

		} else if (v.getId() == R.id.ivProfileCover || v.getId() == R.id.btProfileLeft) {
			// A photo can be chosen only when Utils.isSDCardOK passes for FileUtils.folderMain;
			// otherwise a storage toast is shown.
			if (Utils.isSDCardOK(FileUtils.folderMain)) {
				vChooseCover();
			} else {
				CustomToast.vToastSDCardNotOK(mActivity);
			}
		} else if (v.getId() == R.id.ivProfileAvatar || v.getId() == R.id.btProfileRight) {
			if (Utils.isSDCardOK(FileUtils.folderMain)) {
				vChooseAvatar();
			} else {
				CustomToast.vToastSDCardNotOK(mActivity);
			}
		}
	}
	
	private void vInitAdmob() {
		// The ad view stays hidden until an ad actually loads.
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
		// Runs on every resume, so each resume sets a fresh listener and requests a new ad before
		// resuming the view.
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
		// Undoes what onCreateDialog set up: it moves the touch button back, reloads the logged-in
		// user and lets the host screen sleep again.
		BellaTiaSDK.moveButtonTouchToTop();
		BellaTiaSDK.vInitLoggedUser();
		mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
}
