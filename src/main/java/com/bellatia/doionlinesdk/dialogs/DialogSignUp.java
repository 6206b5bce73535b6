/*
 * Runs a sign-up dialog that collects account details and checks them when the OK header button is
 * tapped. It then asks the server, on a background thread, whether the account name is free,
 * optionally uploads a cover photo and then an avatar photo, registers the account and signs in
 * through DialogMain. Photo paths picked in the gallery come back through two SharedPreferences
 * files, which onStart reads; the static isChooseCover and isChooseAvatar flags mark which slot a
 * pick is for while the chooser is open. Each network step shows a loading dialog, works on a new
 * Thread, and uses runOnUiThread to dismiss the loading dialog and start the next step. While
 * open, the dialog keeps the screen on, loads an ad banner on each resume and moves the SDK's
 * touch button to the bottom.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.bellatia.doionlinesdk.photos.PhotoUploader;
import com.bellatia.doionlinesdk.servers.API;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.servers.connects.User;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.utils.FileUtils;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;
import com.bellatia.doionlinesdk.utils.TextUtils;
import com.bellatia.doionlinesdk.utils.Utils;
import com.bellatia.doionlinesdk.views.Animations;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.bellatia.doionlinesdk.views.CustomToast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks itself for both header buttons, both photo views and both photo buttons, which
 * vInit registers.
 */
public class DialogSignUp extends DialogFragment implements View.OnClickListener {
	private Activity mActivity;
	private Dialog dialog;
	private TextView tvHeaderTitle;
	private ImageButton ibHeaderLeft, ibHeaderRight;
	private ImageView ivProfileCover, ivProfileAvatar;
	private EditText etAccount, etPassword, etRePassword, etName, etEmail, etAddress;
	private Spinner spGender, spDate, spMonth, spYear;
	private Button btProfileLeft, btProfileRight;
	private AdView adView;

	/**
	 * Upload results sent to the server; they stay empty when no photo was chosen, so a sign-up
	 * without photos sends empty strings.
	 */
	private String URLCover = "", URLAvatar = "";
	/**
	 * Local file paths set in onStart from the saved preferences; an empty string means no photo,
	 * and the pair decides which upload chain signUp starts.
	 */
	private String pathCover = "", pathAvatar = "";
	/**
	 * Set just before the photo chooser is opened and cleared in every onStart; being public and
	 * static, other classes can read them without an instance.
	 */
	public static boolean isChooseCover = false;
	/**
	 * Used both as the SharedPreferences file name and as the key inside it; the avatar constant
	 * below follows the same scheme.
	 */
	private static String coverFilePathSignUp = "coverFilePathSignUp";
	public static boolean isChooseAvatar = false;
	private static String avatarFilePathSignUp = "avatarFilePathSignUp";

	@Override
	public void onAttach(Activity activity) {
		// Kept because onCreateDialog, the worker threads and the save and get helpers all need a
		// Context or Activity from here on.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		/* Turn on always lighting */
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/* Show Fullscreen or not */
		/* Theme_NoTitleBar_Fullscreen(show fullscreen) */
		/* Theme_NoTitleBar(show notification bar) */
		if (ScreenUtils.isFullScreen(mActivity)) {
			// Matches the host's fullscreen state so the dialog doesn't bring back the status bar,
			// or hide it, when it opens.
			dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
		}

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimZoomInOut;
		// Keeps the keyboard closed on open even though the first field is editable.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		dialog.setContentView(R.layout.dialog_sign_up_profile_edit);
		dialog.show();
		// Must come after setContentView, since vInit looks up views from that layout and would
		// get nulls before it.
		vInit(dialog);

		/* Reset cover & avatar paths chosen from gallery */
		vSaveCoverFilePathSignUp(mActivity, null);
		// Writing null removes the stored key, so the getters return "" and onStart doesn't apply
		// a photo picked in an earlier session.
		vSaveAvatarFilePathSignUp(mActivity, null);
		/* Move button exist to bottom */
		BellaTiaSDK.moveButtonTouchToBottom();

		return dialog;
	}

	/**
	 * Binds every view from the dialog layout, fills in the defaults and registers this class as
	 * the click listener.
	 */
	private void vInit(Dialog dialog) {
		tvHeaderTitle = (TextView) dialog.findViewById(R.id.tvHeaderTitle);
		ibHeaderLeft = (ImageButton) dialog.findViewById(R.id.ibHeaderLeft);
		ibHeaderRight = (ImageButton) dialog.findViewById(R.id.ibHeaderRight);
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

		/* Init main value */
		tvHeaderTitle.setText(getString(R.string.dialogTitleSignUp));
		ibHeaderLeft.setImageResource(R.drawable.ic_back_white);
		ibHeaderRight.setImageResource(R.drawable.ic_ok_white);
		btProfileLeft.setText(getString(R.string.buttonChooseCover));
		btProfileRight.setText(getString(R.string.buttonChooseAvatar));
		// Prefills the account and password that DialogMain holds for sign-up, plus the email
		// TextUtils finds on the device.
		etAccount.setText(DialogMain.getAccountSignUp());
		etPassword.setText(DialogMain.getPasswordSignUp());
		etEmail.setText(TextUtils.getEmail(mActivity));
		// These are positions in each spinner's entries, not values; a position past the end of an
		// entry list would fail here.
		spGender.setSelection(1);
		spDate.setSelection(14);
		spMonth.setSelection(5);
		spYear.setSelection(50);

		ibHeaderLeft.setOnClickListener(this);
		ibHeaderRight.setOnClickListener(this);
		ivProfileCover.setOnClickListener(this);
		ivProfileAvatar.setOnClickListener(this);
		btProfileLeft.setOnClickListener(this);
		btProfileRight.setOnClickListener(this);
	}

	/**
	 * Checks that the account name is free before uploading or registering, so no photo is
	 * uploaded for a name that is taken.
	 */
	private void signUp() {
		/* Show dialog loading */
		CustomDialog.vDialogLoadingShow(mActivity, getString(R.string.dialogMessageProcessing), false);

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				/* Method Checking account existed via JSON Object */
				final JSONObject jsonObject = User.checkInfo(etAccount.getText().toString());
				/* UI Thread Checking account existed */
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						/* Dismiss dialog loading */
						CustomDialog.vDialogLoadingDismiss();

						// A null result means the server did not answer, and the user is told the
						// connection failed.
						if (jsonObject != null) {
							try {
								/* Sign Up conditions */
								if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultSuccess) {
									// Chooses the chain: no photos goes straight to sign-up; both
									// photos start with the cover, whose callback goes on to the
									// avatar; avatar only goes avatar then sign-up; cover only
									// goes cover then sign-up.
									if (pathCover.length() == 0 && pathAvatar.length() == 0) {
										runThreadSignUp();
									} else {
										// Run Thread Upload Cover
										if (pathCover.length() > 0 && pathAvatar.length() > 0) {
											runThreadUploadCover();
										}
										// Run Thread Upload Avatar
										if (pathCover.length() == 0 && pathAvatar.length() > 0) {
											runThreadUploadAvatar();
										}
										// Run Thread Upload Cover
										if (pathAvatar.length() == 0 && pathCover.length() > 0) {
											runThreadUploadCover();
										}
									}
								} else {
									/* Sign Up Account already existed */
									CustomToast.vToastShort(mActivity,
											String.format(getString(R.string.toastAccountExisted), etAccount.getText().toString()));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								CustomToast.vToastErrorGeneral(mActivity);
							}
						} else {
							/* Connection Is Unstable */
							CustomToast.vToastCannotConnectToServer(mActivity);
						}
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Sends every form field, the uploaded photo URLs and the stored location, then on success
	 * dismisses the dialog, saves the credentials and signs in.
	 */
	private void runThreadSignUp() {
		/* Show dialog loading */
		CustomDialog.vDialogLoadingShow(mActivity, getString(R.string.dialogMessageSignUp), false);

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Indexed by the gender spinner's position, so this array must line up with the
				// spinner's entries and be at least as long.
				String[] genderValueArray = getResources().getStringArray(R.array.genderArrayValue);
				/* Method Sign Up via JSON Object */
				final JSONObject jsonObject = User.signUp(mActivity, etAccount.getText().toString(),
						etPassword.getText().toString(), etName.getText().toString(), URLCover, URLAvatar,
						UserSigned.getUserLatitude(mActivity), UserSigned.getUserLongitude(mActivity),
						etEmail.getText().toString(), genderValueArray[spGender.getSelectedItemPosition()],
						spDate.getSelectedItem().toString(), spMonth.getSelectedItem().toString(),
						spYear.getSelectedItem().toString(), etAddress.getText().toString());
				/* UI Thread Sign Up */
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						/* Dismiss dialog loading */
						CustomDialog.vDialogLoadingDismiss();

						// No response: the loading dialog is already gone, and the user only gets
						// the connection toast.
						if (jsonObject == null) {
							/* Connection Is Unstable */
							CustomToast.vToastCannotConnectToServer(mActivity);
							return;
						}

						try {
							// The order matters: dismiss this dialog first, then save the new
							// credentials in DialogMain, then sign in with them.
							if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultSuccess) {
								/* Dismiss main dialog */
								dismiss();
								/* Append account & password in local */
								DialogMain.vAppendAccountPassword(etAccount.getText().toString(),
										etPassword.getText().toString());
								/* Sign In with new account & password */
								DialogMain.vSignIn(etAccount.getText().toString(), etPassword.getText().toString());
							} else {
								// Any result other than success is shown as the account-exists
								// message.
								CustomToast.vToastLong(mActivity,
										String.format(getString(R.string.toastAccountExisted), etAccount.getText().toString()));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							CustomToast.vToastErrorGeneral(mActivity);
						}
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Uploads the avatar and writes URLAvatar on the worker thread; runThreadSignUp's worker reads
	 * it later, and sign-up goes on with whatever the upload returned.
	 */
	private void runThreadUploadAvatar() {
		/* Show dialog loading */
		CustomDialog.vDialogLoadingShow(mActivity, getString(R.string.dialogMessageUploadingAvatar), false);

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				/* Method uploading Avatar, returns URL avatar */
				URLAvatar = PhotoUploader.getUrlPhotoUploaded(pathAvatar, API.userUploadAvatar);
				/* UI Thread Uploaded Avatar */
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						/* Dismiss dialog loading */
						CustomDialog.vDialogLoadingDismiss();
						/* Run Thread Sign Up */
						runThreadSignUp();
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Uploads the cover into URLCover, then moves on to the avatar upload if one was chosen,
	 * otherwise straight to sign-up.
	 */
	private void runThreadUploadCover() {
		/* Show dialog loading */
		CustomDialog.vDialogLoadingShow(mActivity, getString(R.string.dialogMessageUploadingCover), false);

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				/* Method uploading Cover, returns URL cover */
				URLCover = PhotoUploader.getUrlPhotoUploaded(pathCover, API.userUploadCover);
				/* UI Thread Uploaded Cover */
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						/* Dismiss dialog loading */
						CustomDialog.vDialogLoadingDismiss();

						if (pathAvatar.length() > 0) {
							runThreadUploadAvatar();
						} else {
							/* Run Thread Sign Up */
							runThreadSignUp();
						}
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Sets the cover flag before handing off to PhotoAdapter, so the chosen path is saved for the
	 * cover and not the avatar.
	 */
	private void vChooseCover() {
		isChooseCover = true;
		PhotoAdapter.vChoosePhotoCache(mActivity);
	}

	/**
	 * Public and static so other classes can store a chosen path without an instance; commit
	 * writes synchronously, so onStart can read it at once.
	 */
	public static void vSaveCoverFilePathSignUp(Context context, String photoPath) {
		SharedPreferences sp = context.getSharedPreferences(coverFilePathSignUp, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(coverFilePathSignUp, photoPath);
		editor.commit();
	}

	/**
	 * Returns "" when nothing is stored, which onStart treats as no new photo.
	 */
	private String getCoverFilePathSignUp(Context context) {
		SharedPreferences sp = context.getSharedPreferences(coverFilePathSignUp, Context.MODE_PRIVATE);
		return sp.getString(coverFilePathSignUp, "");
	}

	/**
	 * Same as vChooseCover, but it marks the avatar slot.
	 */
	private void vChooseAvatar() {
		isChooseAvatar = true;
		PhotoAdapter.vChoosePhotoCache(mActivity);
	}

	public static void vSaveAvatarFilePathSignUp(Context context, String photoPath) {
		SharedPreferences sp = context.getSharedPreferences(avatarFilePathSignUp, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(avatarFilePathSignUp, photoPath);
		editor.commit();
	}

	private String getAvatarFilePathSignUp(Context context) {
		SharedPreferences sp = context.getSharedPreferences(avatarFilePathSignUp, Context.MODE_PRIVATE);
		return sp.getString(avatarFilePathSignUp, "");
	}

	/**
	 * Applies photos picked while the chooser was open, then writes "" so the same pick isn't
	 * applied again on the next start.
	 */
	@Override
	public void onStart() {
		if (getCoverFilePathSignUp(mActivity).length() > 0) {
			pathCover = getCoverFilePathSignUp(mActivity);
			// Decodes the file at full size and passes it to Utils to make the cover bitmap.
			ivProfileCover.setImageBitmap(Utils.getBitmapUserCover(BitmapFactory.decodeFile(pathCover), mActivity));
			vSaveCoverFilePathSignUp(mActivity, "");
		}

		if (getAvatarFilePathSignUp(mActivity).length() > 0) {
			pathAvatar = getAvatarFilePathSignUp(mActivity);
			ivProfileAvatar
					.setImageBitmap(Utils.getBitmapAvatarCircleProfile(BitmapFactory.decodeFile(pathAvatar), mActivity));
			ivProfileAvatar.setBackgroundResource(R.drawable.bg_avatar_profile);
			vSaveAvatarFilePathSignUp(mActivity, "");
		}

		// Resets both flags on every start, so a chooser that closes without a pick leaves no slot
		// marked.
		isChooseCover = false;
		isChooseAvatar = false;

		super.onStart();
	}

	@Override
	public void onClick(View v) {
		// The click animation is skipped for the two text buttons and played on every other
		// clicked view.
		if (v.getId() != R.id.btProfileLeft && v.getId() != R.id.btProfileRight) {
			Animations.vAnimationClick(v);
		}

		if (v.getId() == R.id.ibHeaderLeft) {
			dismiss();
		} else if (v.getId() == R.id.ibHeaderRight) {
			if (NetworkUtils.isInternetConnected(mActivity)) {
				Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
				// Each field needs at least 5 characters; for example, a 4-character account fails
				// here, and the branch below shakes it because 4 < 5.
				if (etAccount.length() > 4 && etPassword.length() > 4 && etRePassword.length() > 4
						&& etName.length() > 4 && etEmail.length() > 4) {
					/* Re-enter password identical */
					if (etPassword.getText().toString().equals(etRePassword.getText().toString())) {
						/* Account & password format is valid */
						if (TextUtils.isAccountPasswordOk(etAccount.getText().toString())
								&& TextUtils.isAccountPasswordOk(etPassword.getText().toString())) {
							// An avatar is required only when the storage check passes; when it
							// fails, sign-up goes ahead without photos.
							if (Utils.isSDCardOK(FileUtils.folderMain)) {
								if (pathAvatar.length() > 0) {
									signUp();
								} else {
									CustomToast.vToastShort(mActivity, getString(R.string.toastChooseAvatar));
									ivProfileAvatar
											.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake));
								}
							} else {
								signUp();
							}
						} else {
							// Each field is checked again on its own, so only the failing ones
							// shake; if both fail, two toasts are shown.
							if (!TextUtils.isAccountPasswordOk(etAccount.getText().toString())) {
								/* Account not OK */
								CustomToast.vToastShort(mActivity, getString(R.string.toastTypeAccountPasswordMatch));
								etAccount.startAnimation(shake);
							}
							if (!TextUtils.isAccountPasswordOk(etPassword.getText().toString())) {
								/* Password not OK */
								CustomToast.vToastShort(mActivity, getString(R.string.toastTypeAccountPasswordMatch));
								etPassword.startAnimation(shake);
								etRePassword.startAnimation(shake);
							}
						}
					} else {
						/* Re-enter wrong password */
						CustomToast.vToastLong(mActivity, getString(R.string.toastWrongPasswordAgain));
						etRePassword.startAnimation(shake);
					}
				} else {
					/* Account, password, name or email is short */
					CustomToast.vToastLong(mActivity, getString(R.string.toastTypeAccountPasswordNameShort));
					// The < 5 tests mirror the > 4 tests above, so exactly the short fields shake.
					if (etAccount.length() < 5) {
						etAccount.startAnimation(shake);
					}
					if (etPassword.length() < 5) {
						etPassword.startAnimation(shake);
					}
					if (etRePassword.length() < 5) {
						etRePassword.startAnimation(shake);
					}
					if (etName.length() < 5) {
						etName.startAnimation(shake);
					}
					if (etEmail.length() < 5) {
						etEmail.startAnimation(shake);
					}
				}
			} else {
				/* No Internet */
				CustomToast.vToastNoInternet(mActivity);
			}
		} else if (v.getId() == R.id.ivProfileCover || v.getId() == R.id.btProfileLeft) {
			/* Choose Cover */
			if (Utils.isSDCardOK(FileUtils.folderMain)) {
				// The cover chooser opens only when the storage check passes, the same rule the
				// avatar branch uses.
				vChooseCover();
			} else {
				/* SDCard not OK */
				CustomToast.vToastSDCardNotOK(mActivity);
			}
		} else if (v.getId() == R.id.ivProfileAvatar || v.getId() == R.id.btProfileRight) {
			/* Choose Avatar */
			if (Utils.isSDCardOK(FileUtils.folderMain)) {
				vChooseAvatar();
			} else {
				/* SDCard not OK */
				CustomToast.vToastSDCardNotOK(mActivity);
			}
		}
	}

	/*
	 * ----- INIT ADMOB IN XML VIEWS ----------------------------------------------------------------------------
	 */

	private void vInitAdmob() {
		// Looks the banner up in the dialog layout on every onResume, so each resume also sets a
		// new listener and sends a new request.
		adView = (AdView) getDialog().findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The banner is made visible only after an ad has loaded.
				adView.setVisibility(View.VISIBLE);
			}
		});
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder.build();
		adView.loadAd(adRequest);
	}

	/*
	 * ----- VIEW LIFE CYCLE --------------------------------------------------------------------------------
	 */

	@Override
	public void onResume() {
		/* Admob */
		vInitAdmob();
		// Guards against a null adView before resuming the banner.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		/* Admob */
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		/* Admob */
		if (adView != null) {
			// Frees the banner, then undoes the button move and the keep-screen-on flag set in
			// onCreateDialog.
			adView.destroy();
		}
		/* Move button exist to top */
		BellaTiaSDK.moveButtonTouchToTop();
		/* Turn off always lighting */
		mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

}
