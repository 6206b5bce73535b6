/*
 * Runs the SDK's account dialogs inside MainActivity under Robolectric against a local
 * AccountServer, covering sign-in, sign-up, profile edit, password change and sign-out. Each test
 * edits the shared Properties in data, then startServer writes them to a temporary file and starts
 * the server on it. A change to data made after startServer therefore counts only after a stop, a
 * delete of the file and a new start. serverData rereads that file to see what the server saved,
 * while UserSigned holds what the device stores. Most checks click a view and then wait for the
 * toast or login state that follows the server's answer.
 */
package com.bellatia.doionlinesdk.dialogs;

import static com.bellatia.doionlinesdk.dialogs.DialogTests.fragment;
import static com.bellatia.doionlinesdk.dialogs.DialogTests.openDialogMain;
import static com.bellatia.doionlinesdk.dialogs.DialogTests.openSitePage;
import static com.bellatia.doionlinesdk.dialogs.DialogTests.photo;
import static com.bellatia.doionlinesdk.dialogs.DialogTests.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellatia.Tests;
import com.bellatia.antivirus.MainActivity;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.gallery.SelectPhotoActivity;
import com.bellatia.doionlinesdk.settings.UserSigned;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so data files
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Account data for the server, keyed as user.<account>.<field>. A test may change it before
     * calling startServer.
     */
    private final Properties data = new Properties();
    private File dataFile;
    /**
     * Stays null until startServer runs, which is why stopServer checks for null.
     */
    private AccountServer server;

    @Before
    public void prepareAccounts() {
        // External storage is reported as mounted for every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Ids 1 and 2 go to the two accounts below, so 3 is the next free one.
        data.setProperty("nextUserId", "3");
        account("alice", "1", "secret1");
        // alice's 3 unread messages and 2 notifications add up to the 5 that the SDK start test
        // waits for.
        data.setProperty("user.alice.totalNewMsg", "3");
        data.setProperty("user.alice.totalNewNtf", "2");
        account("mallory", "2", "secret2");
        // A locked account: the sign-in test expects this exact text back as the toast.
        data.setProperty("user.mallory.locked", "Account locked");
    }

    /**
     * Gives the account every profile field the server keeps. The gender, birthday and email
     * follow the same form that signInLocally stores on the device.
     */
    private void account(String account, String id, String password) {
        String key = "user." + account + ".";
        data.setProperty(key + "userId", id);
        data.setProperty(key + "userAccount", account);
        data.setProperty(key + "userPassword", password);
        data.setProperty(key + "userName", "Name " + account);
        data.setProperty(key + "userEmail", account + "@mail.example");
        data.setProperty(key + "userGender", "2");
        data.setProperty(key + "userBirthdayDate", "15");
        data.setProperty(key + "userBirthdayMonth", "6");
        data.setProperty(key + "userBirthdayYear", "1990");
    }

    /** Writes the prepared data file and starts the server on it. */
    private void startServer() throws Exception {
        // TemporaryFolder.newFile throws if the file already exists, so any test that restarts the
        // server deletes dataFile first.
        dataFile = folder.newFile("accounts.properties");
        try (FileOutputStream out = new FileOutputStream(dataFile)) {
            data.store(out, null);
        }
        // serverData later reads this same file to see what the server has written into it.
        server = Tests.startServer(dataFile);
    }

    @After
    public void stopServer() {
        // Null when a test ended or failed before startServer.
        if (server != null) {
            server.stop();
        }
    }

    private Properties serverData() throws Exception {
        // A new Properties on each call, so every read shows the file as it is now.
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(dataFile)) {
            saved.load(in);
        }
        return saved;
    }

    /**
     * Marks the account as signed in on the device only, with user id 1 and the same name and
     * email form that account() gives the server. The password may differ from the server's, which
     * is how a refused login is set up.
     */
    private void signInLocally(String account, String password) {
        UserSigned.vSaveUserInfo(app, "1", account, password, "Name " + account, "", "", "", account + "@mail.example", "2",
                "15", "6", "1990", "en", "");
    }



    /** Clicks the view and waits for the toast it leads to. */
    private static String clickForToast(View view) {
        // Counting toasts before the click makes the wait pass only on a new toast, even while an
        // earlier one is still the latest.
        final int before = ShadowToast.shownToastCount();
        view.performClick();
        Tests.waitUntil(() -> ShadowToast.shownToastCount() > before);
        return toastText();
    }

    private static String signInForToast(DialogMain dialog, String account, String password) {
        // The fields are found through the dialog's own window, since a DialogFragment's views
        // live there rather than in the activity's window.
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.etSignInAccount)).setText(account);
        ((EditText) root.findViewById(R.id.etSignInPassword)).setText(password);
        return clickForToast(root.findViewById(R.id.btSignIn));
    }



    @Test
    public void signInAnswersDoWhatTheDialogSays() throws Exception {
        // A password with '&' and a space tests the encoding of the sign-in URL checked at the
        // end. '&' becomes %26 and the space %20, so 'se&cret 1' is sent as se%26cret%201.
        data.setProperty("user.alice.userPassword", "se&cret 1");
        startServer();
        MainActivity activity = Tests.launchMain().get();
        DialogMain dialog = openDialogMain(activity);
        // A wrong password, an unknown account and a locked account each answer with a toast and
        // leave the device signed out.
        assertEquals(app.getString(R.string.toastWrongPassword), signInForToast(dialog, "alice", "wrong1"));
        assertEquals(app.getString(R.string.toastAccountNotFound), signInForToast(dialog, "nobody", "secret1"));
        assertEquals("Account locked", signInForToast(dialog, "mallory", "secret2"));
        assertFalse(UserSigned.isUserLogged(app));

        // This time the wait is on UserSigned's login state, followed by checks on the logged-in
        // layout and the site page loaded for the account.
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.etSignInPassword)).setText("se&cret 1");
        ((EditText) root.findViewById(R.id.etSignInAccount)).setText("alice");
        root.findViewById(R.id.btSignIn).performClick();
        Tests.waitUntil(() -> UserSigned.isUserLogged(app));
        assertEquals("Name alice", UserSigned.getUserName(app));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutLogged).getVisibility());
        // Once the WebView's last loaded URL equals DialogMain.urlCurrent, the signed-in page has
        // been loaded.
        Tests.waitUntil(() -> DialogMain.urlCurrent.equals(shadowOf(DialogMain.wv).getLastLoadedUrl()));
        assertTrue(DialogMain.urlCurrent.contains("signin.php?account=alice&password=se%26cret%201&ima=yes"));
    }

    @Test
    public void signInShakesEmptyFieldsAndNeedsTheInternet() throws Exception {
        startServer();
        MainActivity activity = Tests.launchMain().get();
        View root = openDialogMain(activity).getDialog().getWindow().getDecorView();
        EditText account = (EditText) root.findViewById(R.id.etSignInAccount);
        EditText password = (EditText) root.findViewById(R.id.etSignInPassword);
        account.setText("alice");
        // Password left empty: only that field gets an animation, and the filled account field has
        // none.
        root.findViewById(R.id.btSignIn).performClick();
        assertNotNull(password.getAnimation());
        assertEquals(null, account.getAnimation());

        // Clearing the active network makes the SDK see no connection. The toast is read right
        // after the click with no wait, so this check answers at once and the user stays signed
        // out.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        password.setText("secret1");
        root.findViewById(R.id.btSignIn).performClick();
        assertEquals(app.getString(R.string.toastErrorNoInternet), toastText());
        assertFalse(UserSigned.isUserLogged(app));
    }

    @Test
    public void sdkStartShowsTheServersUnreadCountOrLogsARefusedLoginOut() throws Exception {
        startServer();
        signInLocally("alice", "secret1");
        final MainActivity activity = Tests.launchMain().get();
        // The count badge lives in a view added straight to the window manager. The wait scans
        // those views for a visible tvCount and passes when it reads 5, alice's 3 + 2 unread
        // items.
        Tests.waitUntil(() -> {
            Object wm = activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
                TextView count = (TextView) v.findViewById(R.id.tvCount);
                if (count != null && count.getVisibility() == View.VISIBLE) {
                    return "5".equals(count.getText().toString());
                }
            }
            return false;
        });

        // The stored password now differs from the server's, so the next launch's check is
        // refused. The user is signed out, but the account name stays stored.
        signInLocally("alice", "oldpassword");
        // A second launch repeats the start-up check with the new stored login.
        Tests.launchMain();
        Tests.waitUntil(() -> !UserSigned.isUserLogged(app));
        assertEquals("alice", UserSigned.getUserAccount(app));
    }

    @Test
    public void openingDialogMainRechecksTheStoredLogin() throws Exception {
        startServer();
        signInLocally("alice", "secret1");
        MainActivity activity = Tests.launchMain().get();
        DialogMain dialog = openDialogMain(activity);
        // Waiting for the site page lets the first open finish its check before the password is
        // changed.
        Tests.waitUntil(() -> DialogMain.urlCurrent.equals(shadowOf(DialogMain.wv).getLastLoadedUrl()));
        assertTrue(UserSigned.isUserLogged(app));

        // dismiss is committed as a fragment transaction; idling the main looper runs it before
        // the dialog is opened again.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The server only sees the changed password after a restart, because startServer writes
        // data once. Deleting the file first lets newFile create it again.
        data.setProperty("user.alice.userPassword", "changedElsewhere");
        server.stop();
        dataFile.delete();
        startServer();
        // Reopening DialogMain checks the stored secret1 against the server, which now refuses it.
        // The result is a wrong-password toast, a signed-out device and the guest layout.
        View root = openDialogMain(activity).getDialog().getWindow().getDecorView();
        Tests.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(UserSigned.isUserLogged(app));
        assertEquals(app.getString(R.string.toastWrongPassword), toastText());
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutGuest).getVisibility());
    }


    /**
     * Returns the HTTP status code of a GET to the URL. The connection is disconnected even when
     * reading the code throws.
     */
    private static int get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void signUpUploadsCoverThenAvatarThenSignsIn() throws Exception {
        startServer();
        ActivityController<MainActivity> controller = Tests.launchMain();
        MainActivity activity = controller.get();
        View main = openDialogMain(activity).getDialog().getWindow().getDecorView();
        ((EditText) main.findViewById(R.id.etSignInAccount)).setText("carol5");
        ((EditText) main.findViewById(R.id.etSignInPassword)).setText("pass55");
        // The account and password typed in the main dialog carry over into the sign-up form, as
        // the account check below shows. Idling the looper commits the new dialog fragment before
        // it is looked up.
        main.findViewById(R.id.btSignUp).performClick();
        ShadowLooper.idleMainLooper();
        DialogSignUp signUp = (DialogSignUp) fragment(activity, DialogSignUp.class);
        View form = signUp.getDialog().getWindow().getDecorView();
        assertEquals("carol5", ((EditText) form.findViewById(R.id.etAccount)).getText().toString());

        // The left profile button picks the cover by starting SelectPhotoActivity. vChoosePhoto
        // then hands the photo's path to the activity, and the pause, stop, restart, resume cycle
        // returns to MainActivity as when the picker closes.
        form.findViewById(R.id.btProfileLeft).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SelectPhotoActivity.vChoosePhoto(activity, photo("cover.png").getPath());
        controller.pause().stop().restart().resume();
        // The right button picks the avatar the same way.
        form.findViewById(R.id.btProfileRight).performClick();
        SelectPhotoActivity.vChoosePhoto(activity, photo("avatar.png").getPath());
        controller.pause().stop().restart().resume();

        ((EditText) form.findViewById(R.id.etRePassword)).setText("pass55");
        ((EditText) form.findViewById(R.id.etName)).setText("Carol Jones");
        ((EditText) form.findViewById(R.id.etEmail)).setText("carol@mail.example");
        // Submitting uploads the photos and creates the account, after which the device is signed
        // in.
        form.findViewById(R.id.ibHeaderRight).performClick();
        Tests.waitUntil(() -> UserSigned.isUserLogged(app));

        Properties saved = serverData();
        assertEquals("Carol Jones", saved.getProperty("user.carol5.userName"));
        // The birth year was never set, so 2000 is the year the form starts with.
        assertEquals("2000", saved.getProperty("user.carol5.userBirthdayYear"));
        assertTrue(saved.getProperty("user.carol5.userCover").endsWith("cover.png"));
        assertTrue(UserSigned.getUserAvatar(app).endsWith("avatar.png"));
        // The avatar URL stored on the device is served by the server with HTTP 200.
        assertEquals(200, get(UserSigned.getUserAvatar(app)));
        // A new account starts with no unread messages.
        assertEquals("0", saved.getProperty("user.carol5.totalNewMsg"));
    }

    @Test
    public void signUpChecksItsFieldsAndTheAccount() throws Exception {
        startServer();
        ActivityController<MainActivity> controller = Tests.launchMain();
        MainActivity activity = controller.get();
        openDialogMain(activity);
        // The sign-up dialog is shown directly here rather than through the sign-up button.
        new DialogSignUp().show(activity.getSupportFragmentManager(), DialogSignUp.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        View form = ((DialogSignUp) fragment(activity, DialogSignUp.class)).getDialog().getWindow().getDecorView();
        View ok = form.findViewById(R.id.ibHeaderRight);
        EditText account = (EditText) form.findViewById(R.id.etAccount);
        EditText password = (EditText) form.findViewById(R.id.etPassword);
        EditText rePassword = (EditText) form.findViewById(R.id.etRePassword);
        ((EditText) form.findViewById(R.id.etName)).setText("Alice Again");
        ((EditText) form.findViewById(R.id.etEmail)).setText("alice@mail.example");

        // The checks come in a fixed order, each step passing the earlier ones. A 3-character
        // account is too short, the two passwords must match, a password with a space is refused
        // and an avatar is required. Only then does the server say the account is taken.
        account.setText("abc");
        assertEquals(app.getString(R.string.toastTypeAccountPasswordNameShort), clickForToast(ok));
        account.setText("alice");
        password.setText("secret1");
        rePassword.setText("secret2");
        assertEquals(app.getString(R.string.toastWrongPasswordAgain), clickForToast(ok));
        // 'se cret' typed in both fields passes the match check but fails the allowed characters
        // because of its space.
        password.setText("se cret");
        rePassword.setText("se cret");
        assertEquals(app.getString(R.string.toastTypeAccountPasswordMatch), clickForToast(ok));
        password.setText("secret9");
        rePassword.setText("secret9");
        assertEquals(app.getString(R.string.toastChooseAvatar), clickForToast(ok));

        form.findViewById(R.id.btProfileRight).performClick();
        SelectPhotoActivity.vChoosePhoto(activity, photo("avatar.png").getPath());
        controller.pause().stop().restart().resume();
        // With every local check passed, the server refuses alice as existing, and the toast names
        // the account.
        assertEquals(String.format(app.getString(R.string.toastAccountExisted), "alice"), clickForToast(ok));
    }

    @Test
    public void profileEditSavesToTheServerAndTheStoredUser() throws Exception {
        startServer();
        signInLocally("alice", "secret1");
        ActivityController<MainActivity> controller = Tests.launchMain();
        MainActivity activity = controller.get();
        openDialogMain(activity);
        // Loading the site's update page in DialogMain's WebView opens DialogProfileEdit for the
        // signed-in user.
        openSitePage("http://photoapp.example/accounts/update.php");
        View form = ((DialogProfileEdit) fragment(activity, DialogProfileEdit.class)).getDialog().getWindow().getDecorView();
        // When editing, the account field is hidden, and the year spinner starts at the stored
        // 1990.
        assertEquals(View.GONE, form.findViewById(R.id.etAccount).getVisibility());
        assertEquals("1990", ((Spinner) form.findViewById(R.id.spYear)).getSelectedItem().toString());

        // Only the cover and the name change here. The birthday day stays 15 on the server, so
        // unchanged fields keep their values.
        form.findViewById(R.id.btProfileLeft).performClick();
        SelectPhotoActivity.vChoosePhoto(activity, photo("beach.png").getPath());
        controller.pause().stop().restart().resume();
        ((EditText) form.findViewById(R.id.etName)).setText("Alice Smith");
        // A success toast follows the save, after which both the device and the server hold the
        // new name and cover.
        assertEquals(app.getString(R.string.toastProfileEditSuccess), clickForToast(form.findViewById(R.id.ibHeaderRight)));
        assertTrue(UserSigned.getUserCover(app).endsWith("beach.png"));
        assertEquals("Alice Smith", UserSigned.getUserName(app));
        assertEquals("Alice Smith", serverData().getProperty("user.alice.userName"));
        assertEquals("15", serverData().getProperty("user.alice.userBirthdayDate"));

        // Closed while its avatar uploads: the upload and the update still finish.
        openSitePage("http://photoapp.example/accounts/update.php");
        form = ((DialogProfileEdit) fragment(activity, DialogProfileEdit.class)).getDialog().getWindow().getDecorView();
        form.findViewById(R.id.btProfileRight).performClick();
        SelectPhotoActivity.vChoosePhoto(activity, photo("face.png").getPath());
        controller.pause().stop().restart().resume();
        ((EditText) form.findViewById(R.id.etName)).setText("Alice Jones");
        // The count is taken before the save so that the success toast arriving after the close is
        // counted as new.
        final int before = ShadowToast.shownToastCount();
        form.findViewById(R.id.ibHeaderRight).performClick();
        // The left header button closes the dialog right after the save starts.
        // executePendingTransactions removes it at once, so the fragment is gone before the work
        // finishes.
        form.findViewById(R.id.ibHeaderLeft).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(null, fragment(activity, DialogProfileEdit.class));
        Tests.waitUntil(() -> ShadowToast.shownToastCount() > before);
        assertEquals(app.getString(R.string.toastProfileEditSuccess), toastText());
        assertEquals("Alice Jones", serverData().getProperty("user.alice.userName"));
        assertTrue(UserSigned.getUserAvatar(app).endsWith("face.png"));
    }

    @Test
    public void changePasswordChecksTheCurrentOneThenSaves() throws Exception {
        startServer();
        signInLocally("alice", "secret1");
        MainActivity activity = Tests.launchMain().get();
        openDialogMain(activity);
        openSitePage("http://photoapp.example/accounts/setpass.php");
        // The form holds the current password, the new one and the new one again.
        View form = ((DialogChangePassword) fragment(activity, DialogChangePassword.class)).getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.etPassword)).setText("wrong");
        ((EditText) form.findViewById(R.id.etPasswordNew)).setText("newpass7");
        ((EditText) form.findViewById(R.id.etPasswordNewAgain)).setText("newpass7");
        // A wrong current password gives its own toast.
        assertEquals(app.getString(R.string.toastWrongPasswordCurrent), clickForToast(form.findViewById(R.id.ibHeaderRight)));

        ((EditText) form.findViewById(R.id.etPassword)).setText("secret1");
        // With the server down, the change fails with a connection toast and the stored password
        // stays secret1.
        server.stop();
        assertEquals(app.getString(R.string.toastErrorCannotConnectToServer), clickForToast(form.findViewById(R.id.ibHeaderRight)));
        assertEquals("secret1", UserSigned.getUserPassword(app));
        // The file must be deleted before the restart because newFile will not overwrite it. The
        // data still holds secret1 as alice's password.
        dataFile.delete();
        startServer();
        // The same form, clicked again, now succeeds. Device and server both hold newpass7, and
        // DialogMain's WebView loads the sign-in URL carrying it.
        assertEquals(app.getString(R.string.toastChangePasswordSuccess), clickForToast(form.findViewById(R.id.ibHeaderRight)));
        assertEquals("newpass7", UserSigned.getUserPassword(app));
        assertEquals("newpass7", serverData().getProperty("user.alice.userPassword"));
        assertTrue(shadowOf(DialogMain.wv).getLastLoadedUrl().endsWith("account=alice&password=newpass7&ima=yes"));
    }

    @Test
    public void signOutKeepsTheAccountAndLostPasswordOpensTheSite() throws Exception {
        startServer();
        signInLocally("alice", "secret1");
        MainActivity activity = Tests.launchMain().get();
        View root = openDialogMain(activity).getDialog().getWindow().getDecorView();
        // The sign-out page ends the login but keeps the account name in the sign-in field, with
        // the guest layout shown.
        openSitePage("http://photoapp.example/signout.php");
        assertFalse(UserSigned.isUserLogged(app));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutGuest).getVisibility());
        assertEquals("alice", ((EditText) root.findViewById(R.id.etSignInAccount)).getText().toString());

        // Lost password opens the site's lost-password page through an ACTION_VIEW intent.
        root.findViewById(R.id.tvLostPassword).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://photoapp.example/index.php?view=lostpass", open.getDataString());
    }
}
