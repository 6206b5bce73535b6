/*
 * Ties a host activity to a floating touch button and its social dialogs, following the host's
 * lifecycle. onResume rebuilds the button and places it according to checks on the open dialog
 * fragments, and onPause destroys it. The button lives in a static field, so the static helpers
 * can move or update it from anywhere and do nothing while it is null. Construction applies the
 * saved orientation and fullscreen settings. onCreate starts a background sign-in that either
 * updates the unread badge or falls back to guest mode.
 */
package com.bellatia.doionlinesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bellatia.doionlinesdk.dialogs.DialogChangePassword;
import com.bellatia.doionlinesdk.dialogs.DialogMain;
import com.bellatia.doionlinesdk.dialogs.DialogPhotoShare;
import com.bellatia.doionlinesdk.dialogs.DialogPhotoShareGif;
import com.bellatia.doionlinesdk.dialogs.DialogPhotoViewer;
import com.bellatia.doionlinesdk.dialogs.DialogProfileEdit;
import com.bellatia.doionlinesdk.dialogs.DialogSignUp;
import com.bellatia.doionlinesdk.photos.PhotoLoader;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.servers.connects.User;
import com.bellatia.doionlinesdk.settings.AppSettings;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.utils.DialogUtils;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.utils.TextUtils;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.bellatia.doionlinesdk.views.TouchButton;

import org.json.JSONException;
import org.json.JSONObject;

public class BellaTiaSDK 
{
	/**
	 * Shared by every instance and reached by the static helpers. It is null before the first
	 * onResume, after onPause, and while the social network setting is off.
	 */
	private static TouchButton mTouchButton;
	private Activity mActivity;
	private FragmentManager mFragmentManager;
	
	public BellaTiaSDK(Activity mActivity, FragmentManager mFragmentManager)
	{
		this.mActivity = mActivity;
		this.mFragmentManager = mFragmentManager;
		// The photo loader is initialised first, and then the saved screen settings are applied to
		// the activity.
		PhotoLoader.vInit(mActivity);
		vRefreshScreen();
	}
	
	/**
	 * Ham khoi tao cua BellaTiaSDK
	 */
	public void onCreate()
	{
		// The refresh runs only when a user is stored as logged in, the network is connected and
		// the social network setting is enabled.
		if (UserSigned.isUserLogged(mActivity) && NetworkUtils.isInternetConnected(mActivity) && AppSettings.isEnableSocialNetwork(mActivity))
			vUpdateNotify();
	}
	
	/**
	 * Ham tao lai nut touch khi resume
	 */
	public void onResume()
	{
		if (AppSettings.isEnableSocialNetwork(mActivity))
		{
			// A button left over from an earlier resume, even one made by another instance, is
			// destroyed before it is replaced, so only one button exists at a time.
			if (mTouchButton != null)
				mTouchButton.onDestroy();
			mTouchButton = new TouchButton(mActivity, mFragmentManager);
			// When this DialogMain check returns false, the button goes to the top and may then
			// move again below. When it returns true, the button stays where the TouchButton
			// constructor put it.
			if (!DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogMain.class.getSimpleName()))
			{
				mTouchButton.moveToTop();
				// A false result from any of these five checks moves the button to the bottom.
				// Only when all five return true is the photo viewer check used, and a false
				// result there calls moveToCurrent.
				if (!DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogSignUp.class.getSimpleName())
						|| !DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogProfileEdit.class.getSimpleName())
						|| !DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoShare.class.getSimpleName())
						|| !DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoShareGif.class.getSimpleName())
						|| !DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogChangePassword.class.getSimpleName()))
					mTouchButton.moveToBottom();
				else
				{
					if (!DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoViewer.class.getSimpleName()))
						mTouchButton.moveToCurrent();
				}
			}
		}
	}
	
	/**
	 * Ham an nut tren mang xa hoi
	 */
	public void onPause()
	{	
		// Clearing the static field turns every static helper into a no-op until the next
		// onResume.
		if (AppSettings.isEnableSocialNetwork(mActivity) && mTouchButton != null)
		{
			mTouchButton.onDestroy();
			mTouchButton = null;
		}
	}
	
	/**
	 * Ham load giao dien
	 */
	public void vRefresh()
	{
		// Reapplies the social network setting: when enabled, the button is rebuilt through
		// onResume; when disabled, any existing button is destroyed.
		if (AppSettings.isEnableSocialNetwork(mActivity))
			onResume();
		else
		{
			if (mTouchButton != null)
			{
				mTouchButton.onDestroy();
				mTouchButton = null;
			}
		}
	}
	
	/**
	 * Ham thiet lap man hinh
	 */
	public void vRefreshScreen()
	{
		// The rotation setting selects sensor-driven orientation; otherwise the activity is locked
		// to portrait.
		if (AppSettings.isEnableRotateScreen(mActivity))
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// One explicit mode is always set, either fullscreen or force-not-fullscreen, so a
		// previously set mode is replaced.
		if (AppSettings.isEnableFullScreen(mActivity))
			mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}
	
	/**
	 * Ham load giao dien thay doi full screen
	 */
	public void vRefreshScreenFull()
	{
		// Unlike vRefreshScreen, this leaves orientation alone and does nothing for a null
		// activity.
		if (mActivity != null)
		{
			if (AppSettings.isEnableFullScreen(mActivity))
				mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			else
				mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}
	
	/**
	 * Ham thiet lap man hinh class static
	 */
	public static void vRefreshScreen(Activity mActivity)
	{
		// Static counterpart of vRefreshScreen, applied to whichever activity is passed in.
		if (AppSettings.isEnableRotateScreen(mActivity))
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (AppSettings.isEnableFullScreen(mActivity))
			mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}
	
	/**
	 * Ham load giao dien thay doi full screen class static
	 */
	public static void vRefreshScreenFull(Activity mActivity)
	{
		if (mActivity != null)
		{
			if (AppSettings.isEnableFullScreen(mActivity))
				mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			else
				mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}
	
	/**
	 * Ham confirm chuyen tu normal -> fullscreen hoac nguoc lai
	 */
	public void vConfirmFullScreen()
	{
		// Nothing changes until the dialog's confirm button is clicked.
		CustomDialog.vDialogNormal(mActivity, mActivity.getString(R.string.textviewEnableFullScreen), mActivity.getString(R.string.textviewConfirmFullScreenOrNot), true, new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Saves the inverted fullscreen setting, then finishes this activity and starts
				// the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP, so the setting is read
				// again by a fresh activity.
				AppSettings.vSaveEnableFullScreen(mActivity, !AppSettings.isEnableFullScreen(mActivity));
				CustomDialog.vDialogNormalDismiss();
				mActivity.finish();
				Intent i = mActivity.getPackageManager()
					        .getLaunchIntentForPackage(mActivity.getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mActivity.startActivity(i);
			}
		});
	}
	
	/**
	 * Ham move nut touch ve vi tri cu
	 */
	public static void moveButtonTouchToCurrent()
	{
		// Each static helper forwards to the current button and silently does nothing when there
		// is none.
		if (mTouchButton != null)
			mTouchButton.moveToCurrent();
	}
	
	public static void moveButtonTouchToEdge()
	{
		if (mTouchButton != null)
			mTouchButton.moveToEdge();
	}
	
	/**
	 * Ham move nut touch ve top
	 */
	public static void moveButtonTouchToTop()
	{
		if (mTouchButton != null)
			mTouchButton.moveToTop();
	}
	
	/**
	 * Ham move nut touch ve bottom
	 */
	public static void moveButtonTouchToBottom()
	{
		if (mTouchButton != null)
			mTouchButton.moveToBottom();
	}
	
	public static void vInitLoggedUser()
	{
		if (mTouchButton != null)
			mTouchButton.vInitLoggedUser();
	}
	
	public static void vInitGuest()
	{
		if (mTouchButton != null)
			mTouchButton.vInitGuest();
	}
	
	/**
	 * Ham set so tin nhan, thong bao
	 * @param mCountNotify
	 */
	public static void vUpdateCountNotify(int mCountNotify)
	{
		if (mTouchButton != null)
			mTouchButton.vUpdateCountNotify(mCountNotify);
	}
	
	/**
	 * Ham update tin nhan, thong bao
	 */
	private void vUpdateNotify()
	{
		 // Sign-in runs on a new thread, and its result is handed to the UI thread because it
		 // changes login state and the button.
		 new Thread(new Runnable()
		 {
			@Override
				public void run()
				{
					// Signs in again with the stored account, password, location and GCM id. A
					// null result leaves everything unchanged.
					final JSONObject jsonObject  = User.signIn(UserSigned.getUserAccount(mActivity), UserSigned.getUserPassword(mActivity), UserSigned.getUserLatitude(mActivity), UserSigned.getUserLongitude(mActivity), UserSigned.getUserGCMId(mActivity));
					mActivity.runOnUiThread(new Runnable()
					{						
						@Override
						public void run()
						{
							if (jsonObject != null)
							{
								try
								{
									// The user is logged out and the button switches to guest mode
									// when the result code equals KEY.queryResultFailed or is the
									// string "-1" or "-2".
									if (Integer.parseInt(jsonObject.getString(KEY.tagQueryResult)) == KEY.queryResultFailed || jsonObject.getString(KEY.tagQueryResult).equals("-1") || jsonObject.getString(KEY.tagQueryResult).equals("-2"))
									{
										UserSigned.vLogout(mActivity);
										vInitGuest();
									}
									else
									{
										String countNewMsg = jsonObject.getString("totalNewMsg");
										String countNewNtf = jsonObject.getString("totalNewNtf");
										// Both counts must pass TextUtils.isInt, and the badge
										// then shows their sum: totalNewMsg "3" and totalNewNtf
										// "2" give 5. Otherwise the badge is not updated.
										if (TextUtils.isInt(countNewMsg) && TextUtils.isInt(countNewNtf))
										{
											int mCountMsgNtf = Integer.parseInt(countNewMsg) + Integer.parseInt(countNewNtf);
											BellaTiaSDK.vUpdateCountNotify(mCountMsgNtf);
											Log.i("countMsgNtf",countNewMsg+" : "+countNewNtf+" : "+mCountMsgNtf);
										}
									}
								} catch (JSONException e)
								{
									e.printStackTrace();
								}
							}
						}
					});
				}
		 }).start();
	}
}
