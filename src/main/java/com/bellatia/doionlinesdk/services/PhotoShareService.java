/*
 * Two ends work through one preferences file: static helpers let the chooser and dialogs store the
 * photo path and comment, and the started service reads them back. onStartCommand takes a copy of
 * both values, posts an ongoing notification, then uploads the photo and inserts the share on a
 * worker thread. All notifications use one id, so each one replaces the last. The service stops
 * once the final notification is posted.
 */
package com.bellatia.doionlinesdk.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.photos.PhotoUploader;
import com.bellatia.doionlinesdk.servers.API;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.servers.connects.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares the chosen photo: uploads it, inserts the share with the stored comment for the signed-in
 * user, tells the user by notification while sharing and when it succeeded or failed, then stops.
 * The photo path and the comment come from preferences, written by the chooser and the share
 * dialogs.
 */
public class PhotoShareService extends Service {
    /**
     * One id for every notification, so "sharing" is replaced by "success" or "failed" and two
     * shares in a row show only the latest state.
     */
    public static final int notificationId = 1;
    /**
     * The preferences file name; the next two are its keys.
     */
    private static String photoShare = "photoShare";
    private static String photoPath = "photoPath";
    private static String photoDes = "photoDes";
    /**
     * The same id serves as the notification channel id on Android O and later.
     */
    private static String channelId = "photoShare";

    public static void vSavePhotoPath(Context context, String path) {
        // commit writes synchronously, so the path is stored before the chooser finishes.
        context.getSharedPreferences(photoShare, Context.MODE_PRIVATE).edit().putString(photoPath, path).commit();
    }

    public static String getPhotoPath(Context context) {
        // "" when none was saved; an upload of "" fails at FileInputStream and ends in the failed
        // notification.
        return context.getSharedPreferences(photoShare, Context.MODE_PRIVATE).getString(photoPath, "");
    }

    public static void vSavePhotoDes(Context context, String des) {
        context.getSharedPreferences(photoShare, Context.MODE_PRIVATE).edit().putString(photoDes, des).commit();
    }

    public static String getPhotoDes(Context context) {
        return context.getSharedPreferences(photoShare, Context.MODE_PRIVATE).getString(photoDes, "");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service only works when started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Both values are read once here, so a later save does not change a share already running.
        final String path = getPhotoPath(this);
        final String des = getPhotoDes(this);
        // Shown first, as ongoing, so the user cannot dismiss it while the upload runs.
        vNotify(R.drawable.ic_notification_upload, R.string.notificationSharingPhoto, true);
        // The upload and insert block on the network, which Android does not allow on the main
        // thread where onStartCommand runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isShared = false;
                String url = PhotoUploader.getUrlPhotoUploaded(path, API.sharePhotoUpload);
                // An empty URL means the upload failed, so the insert is skipped.
                if (url.length() > 0) {
                    JSONObject jsonObject = User.shareInsert(PhotoShareService.this, url, des);
                    try {
                        // A null reply, a missing result key or any result other than success all
                        // count as failure.
                        isShared = jsonObject != null
                                && jsonObject.getInt(KEY.tagQueryResult) == KEY.queryResultSuccess;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (isShared) {
                    vNotify(R.drawable.ic_notification_successful, R.string.notificationSharePhotoSuccess, false);
                } else {
                    vNotify(R.drawable.ic_notification_alert, R.string.notificationSharePhotoFailed, false);
                }
                // stopSelf with this startId stops the service only if no later start has arrived,
                // so a second share still running is not cut off.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    private void vNotify(int icon, int text, boolean isOngoing) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android O and later need a channel; creating it again with the same id and values
        // changes nothing, so doing it on each call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.dialogTitleSharePhoto), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(icon)
                .setContentTitle(getString(R.string.dialogTitleSharePhoto))
                .setContentText(getString(text))
                .setOngoing(isOngoing)
                .setAutoCancel(!isOngoing);
        manager.notify(notificationId, builder.build());
    }
}
