/*
 * Builds one Android intent per call and hands it straight to the given context's startActivity.
 * The intents open Play Store pages, share text or files, start a feedback email, or open a URL or
 * a system settings screen. The store helpers try the market scheme first and fall back to the web
 * store page when that launch fails. No state is kept between calls. Failures other than the ones
 * caught here reach the caller unchanged.
 */
package com.bellatia.doionlinesdk.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ShareCompat;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.utils.AppUtils;
import com.bellatia.doionlinesdk.utils.FileUtils;

import java.io.File;

public class Intents {

    /**
     * Open all apps of the developer on Google Play
     *
     * @param mContext
     */
    public static void vAdsMoreApps(Context mContext) {
        // This catches any Exception, not only ActivityNotFoundException, so any failure of the
        // market-scheme launch switches to the web developer page, whose own launch is not
        // guarded.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:ExampleDeveloper"));
            mContext.startActivity(intent);
        } catch (Exception e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }

    /**
     * Intent to share this app
     *
     * @param mContext
     */
    public static void vShareApp(Context mContext) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject is the app name, and the text is the shareAppNormal format string filled
        // with the store details link built from this app's package name.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(mContext));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, String.format(
                mContext.getString(R.string.textviewFormatShareAppNormal),
                "http://play.google.com/store/apps/details?id=" + AppUtils.getAppPackage(mContext)));
        // No chooser is wrapped around this share intent, and a missing handler is not caught
        // here.
        mContext.startActivity(sharingIntent);
    }

    /**
     * Rate this app
     *
     * @param mContext
     */
    public static void vRateApp(Context mContext) {
        try {
            // Only ActivityNotFoundException, thrown when no app handles the market scheme,
            // triggers the web fallback below.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppUtils.getAppPackage(mContext)));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + AppUtils.getAppPackage(mContext))));
        }
    }

    /**
     * Feedback| send email to author
     *
     * @param mActivity
     */
    public static void vFeedback(Activity mActivity) {
        // The message/rfc822 type narrows the chooser to email-capable apps, and the recipient is
        // fixed in code.
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(mActivity);
        builder.setType("message/rfc822");
        builder.addEmailTo("feedback@mail.example");
        builder.setSubject(AppUtils.getAppName(mActivity));
        // startChooser always shows a picker instead of launching a default app directly.
        builder.startChooser();
    }

    /**
     * Open a application on Google Play
     *
     * @param mContext
     * @param mAppPackage
     */
    public static void vOpenAppOnGooglePlay(Context mContext, String mAppPackage) {
        try {
            // The package is appended unchanged, so an empty or wrong package still opens a store
            // page with that id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mAppPackage));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + mAppPackage)));
        }
    }

    /**
     * Intent share text
     *
     * @param mContext
     * @param subject
     * @param url
     */
    public static void vShareText(Context mContext, String subject, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The url argument is sent as plain text, so any string can be shared, not only links.
        share.putExtra(Intent.EXTRA_TEXT, url);
        mContext.startActivity(share);
    }

    /**
     * Share file by type
     *
     * @param mContext
     * @param filePath
     */
    public static void vShareFile(Context mContext, String filePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // FileUtils picks the MIME type from the file, so receivers are filtered by the file's
        // kind.
        share.setType(FileUtils.getFileMimeType(new File(filePath)));
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
        mContext.startActivity(Intent.createChooser(share, mContext.getString(R.string.dialogTitleShareFile)));
    }

    /**
     * Share file photo by type
     *
     * @param mContext
     * @param photoPath
     */
    public static void vSharePhoto(Context mContext, String photoPath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The type is always image/jpeg, whatever format the file at photoPath really has.
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + photoPath));
        mContext.startActivity(Intent.createChooser(share, mContext.getString(R.string.dialogTitleSharePhoto)));
    }

    /**
     * Share file audio by type
     *
     * @param mContext
     * @param audioPath
     */
    public static void vShareAudio(Context mContext, String audioPath) {
        Uri uri = Uri.parse("file://" + audioPath);
        Intent share = new Intent(Intent.ACTION_SEND);
        // The audio wildcard type lets any app that accepts audio appear in the chooser.
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(Intent.createChooser(share, mContext.getString(R.string.dialogTitleShareAudio)));
    }

    /**
     * Open an url
     *
     * @param mContext
     * @param url
     */
    public static void vOpenUrl(Context mContext, String url) {
        // The URL's scheme decides which app receives it, and no exception is caught if nothing
        // handles it.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Open location settings
     *
     * @param mContext
     */
    public static void vLocationSettings(Context mContext) {
        // This opens the system location-source settings screen.
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mContext.startActivity(locationIntent);
    }

    /**
     * Open internet settings
     *
     * @param mContext
     */
    public static void vInternetSettings(Context mContext) {
        // This opens the system wireless settings screen.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        mContext.startActivity(intent);
    }
}
