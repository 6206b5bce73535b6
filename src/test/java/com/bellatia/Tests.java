/*
 * Shared test helpers that keep static state across tests. waitUntil polls the main looper for
 * work that app threads post back. startServer rewrites API's static URL fields to point at a
 * local account server. launchMain builds MainActivity after clearing a static field of the SDK
 * class, doing so once per Robolectric application.
 */
package com.bellatia;

import static org.junit.Assert.fail;

import android.app.Application;

import com.bellatia.antivirus.MainActivity;
import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.servers.API;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/** Helpers the tests share: waiting for the app's worker threads, the account server, the start. */
public final class Tests {
    private Tests() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first lets callbacks that worker threads posted to the main thread run before
            // the condition is read. A condition that already holds returns without sleeping.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives background threads time between polls. An interrupt ends
                // the wait as a test failure.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Starts the account server on a free port with the data file and points API's URLs at it. */
    public static AccountServer startServer(File dataFile) throws IOException {
        AccountServer server = AccountServer.start(0, dataFile.toPath());
        String base = "http://127.0.0.1:" + server.port() + "/api/";
        API.userCheck = base + "user_check.php";
        API.userSignIn = base + "user_signin.php";
        API.userSignUp = base + "user_signup.php";
        API.userUpdateInfo = base + "user_update_info.php";
        API.userUploadAvatar = base + "user_upload_avatar.php";
        API.userUploadCover = base + "user_upload_cover.php";
        API.userChangePassword = base + "user_change_password.php";
        API.userSignOut = base + "user_signout.php";
        API.shareInsert = base + "share_insert.php";
        API.sharePhotoUpload = base + "photo_upload.php";
        return server;
    }

    /**
     * The Robolectric application last seen by launchMain. A different instance means a new test
     * has begun.
     */
    private static Application started;

    /**
     * MainActivity created, started and resumed, with the ad's callback run. Each test is a new
     * start of the app: the touch button an earlier test's activity left (never paused, its window
     * gone with that test) is dropped first.
     */
    public static ActivityController<MainActivity> launchMain() {
        if (started != RuntimeEnvironment.getApplication()) {
            started = RuntimeEnvironment.getApplication();
            try {
                Field touchButton = BellaTiaSDK.class.getDeclaredField("mTouchButton");
                touchButton.setAccessible(true);
                // A static field is set through reflection with null as the target object. A
                // renamed or missing field surfaces as an AssertionError.
                touchButton.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the work the activity posted while starting before the controller is
        // returned.
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
