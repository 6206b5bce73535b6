/*
 * Builds the home screen: a list of six feature entries, each starting its own activity, and a
 * left drawer of settings and extra actions. On create it copies two bundled database files from
 * assets into the app's files directory when they are missing or empty. It then builds the header,
 * the home list and the drawer, and creates the SDK object that the drawer and ad listeners use.
 * On each resume a banner ad is requested; resume and pause go to the ad view and the SDK object,
 * destroy to the ad view. Releasing the back key goes to the exit ads helper and is consumed.
 */
package com.bellatia.antivirus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.actions.Intents;
import com.bellatia.doionlinesdk.adapters.OptionAdapter;
import com.bellatia.doionlinesdk.adapters.OptionMainAdapter;
import com.bellatia.doionlinesdk.adapters.items.OptionItem;
import com.bellatia.doionlinesdk.adapters.items.OptionMainItem;
import com.bellatia.doionlinesdk.ads.BellaTiaAds;
import com.bellatia.doionlinesdk.settings.AppSettings;
import com.bellatia.doionlinesdk.views.Animations;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Same object as this, kept so anonymous listeners can pass the activity as a Context.
	 */
	private Activity mActivity = this;
	private AdView adView;
	private BellaTiaSDK mBellaTiaSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// vInitUI sets the content view, and vInitMain and vInitLeft look up views in it, so this
		// order must stay.
		vInitUI();
		vInitMain();
		vInitLeft();
		
		// mBellaTiaSDK stays null until this line. The drawer listener and the ad listener both
		// use it, so it must be created in onCreate before any click or resume can reach them.
		mBellaTiaSDK = new BellaTiaSDK(mActivity, getSupportFragmentManager());
		mBellaTiaSDK.onCreate();
	}

	private void vInitUI() {
		setContentView(R.layout.activity_main);
		TextView tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
		ImageButton ibHeaderLeft = (ImageButton) findViewById(R.id.ibHeaderLeft);

		tvHeaderTitle.setText(getString(R.string.appName));
		ibHeaderLeft.setImageResource(R.drawable.ic_menu_white);
		ibHeaderLeft.setOnClickListener(this);
	}

	/*
	++ The function to Initialize all component in main screen 
	 */
	private void vInitMain() {
		// Both copies run on the main thread during onCreate, before the home list is built.
		copyDB("address.db");
		copyDB("antivirus.db");
		OptionMainAdapter optionMainAdapter = new OptionMainAdapter(mActivity);

		optionMainAdapter.add(new OptionMainItem(R.drawable.ic_antivirus_blueb, getString(R.string.textviewMainVirusScan)));
		optionMainAdapter.add(new OptionMainItem(R.drawable.ic_clean_blueb, getString(R.string.textviewMainCacheClean)));
		optionMainAdapter.add(new OptionMainItem(R.drawable.ic_grid_blueb, getString(R.string.textviewMainAppManager)));
		optionMainAdapter.add(new OptionMainItem(R.drawable.ic_process_blueb, getString(R.string.textviewMainRunningApp)));
		optionMainAdapter.add(new OptionMainItem(R.drawable.ic_database_blueb, getString(R.string.textviewMainDataUsage)));
		optionMainAdapter.add(new OptionMainItem(R.drawable.ic_info_blueb, getString(R.string.textviewMainDeviceInfo)));
		
		
		// The click switch below maps positions to screens in the same order the items were added
		// above; inserting a row means shifting every later case.
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setAdapter(optionMainAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					startActivity(new Intent(mActivity, AntiVirusActivity.class));
					break;
				case 1:
					startActivity(new Intent(mActivity, CleanCacheActivity.class));
					break;
				case 2:
					startActivity(new Intent(mActivity, AppManageActivity.class));
					break;
				case 3:
					startActivity(new Intent(mActivity, ProcessManageActivity.class));
					break;
				case 4:
					startActivity(new Intent(mActivity, DataTrafficActivity.class));
					break;
				case 5:
					startActivity(new Intent(mActivity, DeviceInfoActivity.class));
					break;
				default:
					break;
				}
			}
		});
	}

	/*
	++ The function to copy the database file from the assets to the app's files directory
	 */
	private void copyDB(String filename) {
		// The copy keeps the asset's own file name inside getFilesDir.
		File databaseFile = new File(getFilesDir(), filename);

		// A zero-length file counts as missing and is overwritten. A non-empty file is never
		// replaced, even if the bundled asset changes.
		if (!databaseFile.exists() || databaseFile.length() <= 0) {

			// The streams are closed on every path, and a copy that fails partway is deleted so
			// the next start copies it again.
			try (InputStream is = getAssets().open(filename);
					FileOutputStream fos = new FileOutputStream(databaseFile)) {
				// Copies in 1024-byte chunks. Writing only read bytes means a final partial chunk
				// of, say, 300 bytes writes just those 300.
				byte[] buffer = new byte[1024];
				int read;
				while ((read = is.read(buffer)) != -1) {
					fos.write(buffer, 0, read);
				}
			} catch (FileNotFoundException e) {
				// When the asset or the target file cannot be opened, only the trace is printed
				// and nothing is deleted.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				databaseFile.delete();
			}
		}
	}
	
	/*
	++ The function to Initialize all component in the left drawer menu
	 */
	private void vInitLeft() {
		// Declared final so the item click listener below can close the drawer.
		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

		OptionAdapter optionAdapter = new OptionAdapter(mActivity);
		// Rows 0 and 4 are the only rows with the first flag set. The toggle rows take their
		// fourth flag from the saved setting, so each row shows the current value when the drawer
		// is built.
		optionAdapter.add(new OptionItem(getString(R.string.textviewSettings), true, false, false, false, false, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewEnableSocialNetwork), false, false, true, AppSettings.isEnableSocialNetwork(mActivity), true,
				false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewEnableRotateScreen), false, false, true, AppSettings.isEnableRotateScreen(mActivity), false,
				false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewEnableFullScreen), false, false, true, AppSettings.isEnableFullScreen(mActivity), false, true));

		optionAdapter.add(new OptionItem(getString(R.string.textviewMoreOptions), true, false, false, false, false, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewGreatApp), false, false, false, false, true, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewShareApp), false, false, false, false, false, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewRateApp), false, false, false, false, false, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewFeedback), false, false, false, false, false, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewExitApp), false, false, false, false, false, true));
		
		ListView lvLeft = (ListView) findViewById(R.id.lvLeft);
		lvLeft.setAdapter(optionAdapter);

		lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks on rows 0 and 4 leave the drawer open and match no case below; every
				// other row closes it first.
				if (position != 0 && position != 4) {
					drawerLayout.closeDrawers();
				}

				switch (position) {
				// A toggle saves the negated setting and refreshes through the SDK. vInitLeft then
				// rebuilds the drawer so the row shows the new value, setting a new adapter and
				// listener on the same list.
				case 1:
					AppSettings.vSaveEnableSocialNetwork(mActivity, !AppSettings.isEnableSocialNetwork(mActivity));
					mBellaTiaSDK.vRefresh();
					vInitLeft();
					break;
				case 2:
					AppSettings.vSaveEnableRotateScreen(mActivity, !AppSettings.isEnableRotateScreen(mActivity));
					mBellaTiaSDK.vRefreshScreen();
					vInitLeft();
					break;
				case 3:
					// The full-screen row goes through the SDK's confirm call instead of toggling
					// here, and the drawer is not rebuilt.
					mBellaTiaSDK.vConfirmFullScreen();
					break;
				case 5:
					Intents.vAdsMoreApps(mActivity);
					break;
				case 6:
					Intents.vShareApp(mActivity);
					break;
				case 7:
					Intents.vRateApp(mActivity);
					break;
				case 8:
					Intents.vFeedback(mActivity);
					break;
				case 9:
					// The exit row finishes only this activity.
					finish();
					break;
				default:
					break;
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		Animations.vAnimationClick(v);
		switch (v.getId()) {
		case R.id.ibHeaderLeft:
			// The header button opens the drawer on the layoutLeft panel.
			DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
			RelativeLayout layoutLeft = (RelativeLayout) findViewById(R.id.layoutLeft);
			drawerLayout.openDrawer(layoutLeft);
			break;
		default:
			break;
		}

	}

	private void vInitAdmob() {
		adView = (AdView) findViewById(R.id.adView);
		// When an ad loads, the view is made visible and the SDK's full-screen refresh runs; this
		// needs mBellaTiaSDK, which onCreate has already set.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				mBellaTiaSDK.vRefreshScreenFull();
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onResume() {
		// Runs first so adView is assigned before the null check, and a fresh ad is requested on
		// every resume.
		vInitAdmob();

		if (adView != null) {
			adView.resume();
		}
		mBellaTiaSDK.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		mBellaTiaSDK.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled by the exit ads helper and returns true without calling super, so the
		// default back handling on key release does not run here; other keys return false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			BellaTiaAds.vAdsSoftwareWhenExit(mActivity, false);
			return true;
		default:
			return false;
		}
	}
}
