/*
 * Runs photo choosing, photo sharing, the touch button's avatar and the photo viewer under
 * Robolectric. A local AccountServer holds only alice, and the device is signed in as her.
 * MediaProvider fills the device's media store from a static array, so a test sets photos before
 * registering it. Sharing goes through PhotoShareService, which the tests build and start by hand
 * from the intent the dialog sends. The tests then read the service's notification and the
 * server's data file.
 */
package com.bellatia.doionlinesdk.dialogs;

import static com.bellatia.doionlinesdk.dialogs.DialogTests.fragment;
import static com.bellatia.doionlinesdk.dialogs.DialogTests.openDialogMain;
import static com.bellatia.doionlinesdk.dialogs.DialogTests.openSitePage;
import static com.bellatia.doionlinesdk.dialogs.DialogTests.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.Tests;
import com.bellatia.antivirus.MainActivity;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.gallery.SelectPhotoActivity;
import com.bellatia.doionlinesdk.photos.PhotoUploader;
import com.bellatia.doionlinesdk.servers.API;
import com.bellatia.doionlinesdk.services.PhotoShareService;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The server's data file; shares the server saves are read back from it.
     */
    private File dataFile;
    private AccountServer server;

    /** The device's media store, listing the photos a test puts in it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Shared by every provider instance. A test sets it before registering the provider, and
         * the empty default gives an empty gallery.
         */
        static String[] photos = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row holds one value, so a query must ask for exactly one column; MatrixCursor
            // rejects a row whose length differs from the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String photo : photos) {
                cursor.addRow(new Object[] { photo });
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void signedInAgainstTheServer() throws Exception {
        // Storage starts mounted; the viewer test unmounts it and mounts it back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Properties data = new Properties();
        // alice exists on the server with just these fields, and user id 1 is what her shares are
        // saved under.
        data.setProperty("user.alice.userId", "1");
        data.setProperty("user.alice.userAccount", "alice");
        data.setProperty("user.alice.userPassword", "secret1");
        dataFile = folder.newFile("accounts.properties");
        try (FileOutputStream out = new FileOutputStream(dataFile)) {
            data.store(out, null);
        }
        server = Tests.startServer(dataFile);
        // Signed in on the device with the same password the server holds, so login checks against
        // the server succeed.
        UserSigned.vSaveUserInfo(app, "1", "alice", "secret1", "Alice", "", "", "", "alice@mail.example", "2", "15", "6", "1990",
                "en", "");
    }

    @After
    public void stopServer() {
        // Setup always starts the server, so no null check is needed here.
        server.stop();
    }





    /** Opens the site's photo page, picks the grid's photo at the position and comes back. */
    private void choose(ActivityController<MainActivity> controller, int position) {
        // Loading the site's photo page makes MainActivity start the photo chooser. Started
        // activities are only recorded under Robolectric, so the test builds SelectPhotoActivity
        // itself from that intent.
        openSitePage("http://photoapp.example/index.php?view=photo");
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, chooser).setup().get();
        GridView grid = (GridView) select.findViewById(R.id.gridview);
        // The grid shows one cell per photo from MediaProvider.
        assertEquals(MediaProvider.photos.length, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // A click on a photo finishes the chooser; the pause-to-resume cycle then brings
        // MainActivity back.
        assertTrue(select.isFinishing());
        controller.pause().stop().restart().resume();
    }

    @Test
    public void chosenPhotoOpensTheGifOrTheStillShareDialog() throws Exception {
        // Two photos: the upper-case .GIF extension still leads to the GIF dialog, and the .jpg to
        // the still one.
        MediaProvider.photos = new String[] { photo("anim.GIF").getPath(), photo("still.jpg").getPath() };
        // Registered under the media store's authority, so the gallery's queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ActivityController<MainActivity> controller = Tests.launchMain();
        openDialogMain(controller.get());

        choose(controller, 0);
        assertEquals(MediaProvider.photos[0], PhotoShareService.getPhotoPath(app));
        assertNotNull(fragment(controller.get(), DialogPhotoShareGif.class));
        ((DialogPhotoShareGif) fragment(controller.get(), DialogPhotoShareGif.class)).dismiss();

        // After the GIF dialog is dismissed, the second pick replaces the stored photo path.
        choose(controller, 1);
        assertEquals(MediaProvider.photos[1], PhotoShareService.getPhotoPath(app));
        assertNotNull(fragment(controller.get(), DialogPhotoShare.class));
    }

    private static String notificationText(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(PhotoShareService.notificationId);
        // Null when nothing is posted under PhotoShareService.notificationId; otherwise the
        // notification's body text.
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Sends the share dialog's photo with the comment and runs the service it starts. */
    private PhotoShareService send(MainActivity activity, String comment) {
        new DialogPhotoShare().show(activity.getSupportFragmentManager(), DialogPhotoShare.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        View form = ((DialogPhotoShare) fragment(activity, DialogPhotoShare.class)).getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.etPhotoComment)).setText(comment);
        form.findViewById(R.id.ibHeaderRight).performClick();
        // The dialog only starts the service, and Robolectric records that start. The test checks
        // the intent's target and then runs the service itself.
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(PhotoShareService.class.getName(), start.getComponent().getClassName());
        // create, then startCommand with flags 0 and start id 1, as for a first start.
        return Robolectric.buildService(PhotoShareService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void shareUploadsThePhotoAndStoresItWithTheComment() throws Exception {
        // The stored path is the photo the share dialog sends.
        PhotoShareService.vSavePhotoPath(app, photo("still.jpg").getPath());
        final PhotoShareService service = send(Tests.launchMain().get(), "At the beach");
        // While the upload runs, the notification shows the sharing text. Once the service stops
        // itself, it shows success.
        assertEquals(app.getString(R.string.notificationSharingPhoto), notificationText(service));
        Tests.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(app.getString(R.string.notificationSharePhotoSuccess), notificationText(service));

        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(dataFile)) {
            saved.load(in);
        }
        // The first share is saved under id 1 with the comment, alice's user id and the photo's
        // file name.
        assertEquals("At the beach", saved.getProperty("share.1.shareDescription"));
        assertEquals("1", saved.getProperty("share.1.userId"));
        assertTrue(saved.getProperty("share.1.sharePhoto").endsWith("still.jpg"));
    }

    @Test
    public void shareTellsOfTheFailureWhenTheServerIsDown() throws Exception {
        PhotoShareService.vSavePhotoPath(app, photo("still.jpg").getPath());
        MainActivity activity = Tests.launchMain().get();
        // The server is stopped after launch and before sending, so the upload cannot connect and
        // the notification reports failure.
        server.stop();
        final PhotoShareService service = send(activity, "Lost");
        Tests.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(app.getString(R.string.notificationSharePhotoFailed), notificationText(service));
    }

    @Test
    public void touchButtonShowsTheSignedInAvatar() throws Exception {
        // The stored avatar is the URL that PhotoUploader.getUrlPhotoUploaded gives for a local
        // photo under the avatar upload API.
        String url = PhotoUploader.getUrlPhotoUploaded(photo("me.png").getPath(), API.userUploadAvatar);
        UserSigned.vSaveUserInfo(app, "1", "alice", "secret1", "Alice", "", url, "", "alice@mail.example", "2", "15", "6", "1990",
                "en", "");
        MainActivity activity = Tests.launchMain().get();
        Object wm = activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The touch button is the first view added to the window manager.
        final ImageView ivTouch = (ImageView) ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().get(0).findViewById(R.id.ivTouch);
        // A left padding above zero is taken as the sign that the avatar was applied; the image
        // must then be a bitmap.
        Tests.waitUntil(() -> ivTouch.getPaddingLeft() > 0);
        assertTrue(ivTouch.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void viewerSavesTheLoadedPhotoAndSetsItAsAvatar() throws Exception {
        // A photo URL of the share-upload kind; loading it as a site page opens DialogPhotoViewer.
        String url = PhotoUploader.getUrlPhotoUploaded(photo("sunset.png").getPath(), API.sharePhotoUpload);
        MainActivity activity = Tests.launchMain().get();
        openDialogMain(activity);
        openSitePage(url);
        final DialogPhotoViewer viewer = (DialogPhotoViewer) fragment(activity, DialogPhotoViewer.class);
        final View root = viewer.getDialog().getWindow().getDecorView();
        // The options row appears once the photo has loaded.
        Tests.waitUntil(() -> root.findViewById(R.id.llPhotoOptions).getVisibility() == View.VISIBLE);
        assertTrue(((ImageView) root.findViewById(R.id.ivTouch)).getDrawable() instanceof BitmapDrawable);

        // With storage removed, saving fails at once with the SD card toast, which is read without
        // waiting.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        root.findViewById(R.id.ibPhotoOptionSave).performClick();
        assertEquals(app.getString(R.string.toastErrorSDCard),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final int toasts = ShadowToast.shownToastCount();
        root.findViewById(R.id.ibPhotoOptionSave).performClick();
        Tests.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The first broadcast intent carries the saved file's URI. The file must lie in
        // FileUtils.folderSavePhotos and not be empty, and its path must appear in the toast.
        String saved = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData().getPath();
        assertTrue(saved.startsWith(FileUtils.folderSavePhotos) && new File(saved).length() > 0);
        assertEquals(String.format(app.getString(R.string.toastPhotoSaved), saved),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());

        root.findViewById(R.id.ibPhotoOptionRotate).performClick();
        ShadowLooper.idleMainLooper();
        ListView options = (ListView) ((DialogListOptions) fragment(activity, DialogListOptions.class)).getDialog().findViewById(R.id.lvOptions);
        // The options list has 5 entries; entry 0 is the right rotation checked below.
        assertEquals(5, options.getAdapter().getCount());
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        // "Rotate right" turns clockwise on screen (y down): the photo's up (0, -1) points right.
        float[] turned = new float[2];
        DialogPhotoViewer.ivTouch.getImageMatrix().mapVectors(turned, new float[] {0, -1});
        // A quarter turn clockwise maps (0, -1) to a positive x, with y under a thousandth of x to
        // allow for float rounding.
        assertTrue(turned[0] > 0 && Math.abs(turned[1]) < 1e-3 * turned[0]);

        // setAs and vSetAs are static on DialogPhotoViewer. With setAs at 2 the call leads to
        // DialogProfileEdit, whose save stores a new avatar URL.
        DialogPhotoViewer.setAs = 2;
        DialogPhotoViewer.vSetAs();
        Tests.waitUntil(() -> fragment(activity, DialogProfileEdit.class) != null);
        View form = ((DialogProfileEdit) fragment(activity, DialogProfileEdit.class)).getDialog().getWindow().getDecorView();
        final int before = ShadowToast.shownToastCount();
        form.findViewById(R.id.ibHeaderRight).performClick();
        Tests.waitUntil(() -> ShadowToast.shownToastCount() > before);
        // The new avatar is served from this server's uploads path and ends in .jpg even though
        // the source photo is a .png.
        assertTrue(UserSigned.getUserAvatar(app).startsWith("http://127.0.0.1:" + server.port() + "/uploads/"));
        assertTrue(UserSigned.getUserAvatar(app).endsWith(".jpg"));

        // Closed while a save is processed: the saved photo is still told of.
        final int saving = ShadowToast.shownToastCount();
        root.findViewById(R.id.ibPhotoOptionSave).performClick();
        viewer.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        Tests.waitUntil(() -> ShadowToast.shownToastCount() > saving);
        // The toast is compared only up to the format string's first %, since the path after it is
        // new for this save.
        assertTrue(DialogTests.toastText().startsWith(app.getString(R.string.toastPhotoSaved).split("%")[0]));
    }
}
