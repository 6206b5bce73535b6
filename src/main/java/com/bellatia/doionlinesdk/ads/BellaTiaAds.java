/*
 * Provides ad helpers. A one-shot exit flow shows a more-apps dialog the first time the user exits
 * while online. Three variants load an AdMob interstitial and show it after a fixed or
 * caller-given delay once it has loaded. The exit flow keeps a flag in a private SharedPreferences
 * file named by TAG, under keyAds. The flag defaults to true and is only ever set to false, so the
 * dialog appears at most once per install. The interstitial methods share no state, and each one
 * creates its own ad, request and listener.
 */
package com.bellatia.doionlinesdk.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.utils.NetworkUtils;
import com.bellatia.doionlinesdk.views.CustomDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BellaTiaAds {

    /**
     * TAG is used as the SharedPreferences file name, not as a log tag.
     */
    private static String TAG = "BellatiaAds";
    private static String keyAds = "keyAds";

    /**
     * These delays are in milliseconds for postDelayed: 5000 is 5 s, and the fast variant waits
     * 1000, which is 1 s.
     */
    static int timeDelayToShowAdmobInterstitial = 5000;
    static int timeDelayToShowAdmobInterstitialFast = 1000;
    /**
     * This is public and mutable, so other classes can read or change it.
     */
    public static int timeDelayToHideAdmobBanner = 20000;

    /**
     * On exit, shows the more-apps dialog once while online; otherwise confirms exit or finishes.
     *
     * @param mActivity
     */
    public static void vAdsSoftwareWhenExit(Activity mActivity, boolean isShowDialogConfirm) {
        // Both conditions must hold, so exiting while offline does not use up the one-shot flag.
        if (isEnableAds(mActivity) && NetworkUtils.isInternetConnected(mActivity)) {

            CustomDialog.vDialogAdsMoreApps(mActivity);
            // commit writes synchronously, so the flag is already false if exit is triggered again
            // right away.
            vSaveAdsStatus(mActivity, false);
        } else {
            // When the more-apps dialog is skipped, the caller's flag chooses between a
            // confirm-exit dialog and finishing immediately.
            if (isShowDialogConfirm) {
                CustomDialog.vDialogConfirmExit(mActivity);
            } else {
                mActivity.finish();
            }
        }
    }

    private static void vSaveAdsStatus(Context mContext, boolean isEnable) {
        SharedPreferences set = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        set.edit().putBoolean(keyAds, isEnable).commit();
    }

    private static boolean isEnableAds(Context mContext) {
        // The default of true makes the more-apps dialog eligible on the first exit after install.
        return mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean(keyAds, true);
    }

    public static void vInitAdmobInterstitial(Context context) {
        final InterstitialAd mInterstitial = new InterstitialAd(context);
        mInterstitial.setAdUnitId(context.getString(R.string.adsIdInterstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The Handler binds to the looper of the thread running onAdLoaded, and the timer
                // starts only once the ad has loaded, not when this method is called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isLoaded is checked again when the delay ends, so show is skipped if the
                        // ad is no longer ready.
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }
                }, timeDelayToShowAdmobInterstitial);
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                // Nothing reloads the ad on close, so each call shows at most one interstitial.
                super.onAdClosed();
            }
        });
    }

    /**
     * Init admob interstitial
     * @param context
     * @param delayTimeInMini
     */
    public static void vInitAdmobInterstitial(Context context, final int delayTimeInMini) {
        // delayTimeInMini goes straight to postDelayed, so it is in milliseconds; for example,
        // 3000 shows the ad 3 s after it loads.
        final InterstitialAd mInterstitial = new InterstitialAd(context);
        mInterstitial.setAdUnitId(context.getString(R.string.adsIdInterstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }
                }, delayTimeInMini);
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    /**
     * This is the same flow as the default variant, but it uses the 1000 ms delay.
     */
    public static void vInitAdmobInterstitialFast(Context context) {
        final InterstitialAd mInterstitial = new InterstitialAd(context);
        mInterstitial.setAdUnitId(context.getString(R.string.adsIdInterstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }
                }, timeDelayToShowAdmobInterstitialFast);
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
}
