/*
 * Serves as the base for the feature screens. vInitScreen sets the layout, the header's back
 * button and the title. The base onClick plays the click animation and finishes the activity on
 * the back button, so subclasses call super.onClick first. vShowProgress lets worker threads
 * update a progress bar and a status text. The ad view is looked up and loaded on each resume,
 * paused on pause and destroyed with the activity.
 */
package com.bellatia.antivirus;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.views.Animations;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * What the feature screens share with DeviceInfoActivity: the header with its back button and
 * title, the screen settings, and the ad banner shown once an ad has loaded.
 */
public abstract class ScreenActivity extends FragmentActivity implements View.OnClickListener
{
	private AdView adView;

	/**
	 * Subclasses call this from onCreate before any findViewById, since every view lookup needs
	 * this layout to be set.
	 */
	protected void vInitScreen(int layoutResId, int titleResId)
	{
		setContentView(layoutResId);
		ImageButton ibHeaderLeft = (ImageButton) findViewById(R.id.ibHeaderLeft);
		ibHeaderLeft.setImageResource(R.drawable.ic_back_white);
		// The activity itself handles the back button, so subclasses also receive its clicks in
		// onClick.
		ibHeaderLeft.setOnClickListener(this);
		((TextView) findViewById(R.id.tvHeaderTitle)).setText(getString(titleResId));
		BellaTiaSDK.vRefreshScreen(this);
	}

	/**
	 * From a worker thread: shows on the UI thread how many of the items are done and the status.
	 */
	protected void vShowProgress(final ProgressBar progressBar, final TextView tvStatus, final int done, final int total,
			final String status)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// setMax comes before setProgress so the new progress is not clamped to an older,
				// smaller maximum.
				progressBar.setMax(total);
				progressBar.setProgress(done);
				tvStatus.setText(status);
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		Animations.vAnimationClick(v);
		if (v.getId() == R.id.ibHeaderLeft)
		{
			finish();
		}
	}

	@Override
	public void onResume()
	{
		// Every layout passed to vInitScreen has to contain R.id.adView, because it is looked up
		// here on every resume.
		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				adView.setVisibility(View.VISIBLE);
				BellaTiaSDK.vRefreshScreenFull(ScreenActivity.this);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
		adView.resume();
		super.onResume();
	}

	@Override
	public void onPause()
	{
		// adView stays null until the first onResume has run.
		if (adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}
}
