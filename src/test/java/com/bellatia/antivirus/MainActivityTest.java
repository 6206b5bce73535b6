/*
 * Exercises MainActivity through Tests.launchMain. The first test checks the main screen, its
 * drawer and the one-time copy of the bundled databases into the files folder. The next two tap
 * drawer rows by position and check AppSettings, started intents, dialogs and finishing. The last
 * two drive the back key with and without a network. row builds a fresh row view through the
 * adapter, and click taps it with its position as id.
 */
package com.bellatia.antivirus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.Tests;
import com.bellatia.doionlinesdk.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void click(ListView lv, int position) {
        lv.performItemClick(row(lv, position), position, position);
    }

    @Test
    public void startShowsTheMainScreenAndCopiesBothDatabasesOnce() throws Exception {
        ActivityController<MainActivity> controller = Tests.launchMain();
        MainActivity activity = controller.get();
        assertEquals(activity.getString(R.string.appName), ((TextView) activity.findViewById(R.id.tvHeaderTitle)).getText().toString());
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        // Six main rows and ten drawer rows. The drawer rows are used by position below, so
        // reordering them breaks these tests.
        assertEquals(6, lv.getAdapter().getCount());
        assertEquals(activity.getString(R.string.textviewMainDeviceInfo), ((TextView) row(lv, 5).findViewById(R.id.tvItem)).getText().toString());
        assertEquals(10, ((ListView) activity.findViewById(R.id.lvLeft)).getAdapter().getCount());

        for (String name : new String[] { "address.db", "antivirus.db" }) {
            try (InputStream asset = activity.getAssets().open(name)) {
                // Each copy must match its asset byte for byte.
                assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(activity.getFilesDir(), name).toPath()));
            }
        }
        File copy = new File(activity.getFilesDir(), "antivirus.db");
        // Overwriting the copy with three bytes marks it; if the next start copied again, the
        // marker would be gone.
        Files.write(copy.toPath(), new byte[] { 1, 2, 3 });
        // A full pause, stop and destroy ends the first activity. The next launchMain runs in the
        // same application, so it leaves the touch button field as it is.
        controller.pause().stop().destroy();
        Tests.launchMain();
        assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void drawerTogglesAreSavedAndApplied() {
        MainActivity activity = Tests.launchMain().get();
        ListView lvLeft = (ListView) activity.findViewById(R.id.lvLeft);
        // Drawer row 1, the social network toggle, starts checked.
        assertTrue(((CheckBox) row(lvLeft, 1).findViewById(R.id.cbItem)).isChecked());

        click(lvLeft, 2);
        // Row 2 saves the rotate setting and applies it at once as a sensor-driven orientation.
        assertTrue(AppSettings.isEnableRotateScreen(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        // The list is looked up again so the check reads the list the screen holds now.
        lvLeft = (ListView) activity.findViewById(R.id.lvLeft);
        assertTrue(((CheckBox) row(lvLeft, 2).findViewById(R.id.cbItem)).isChecked());

        click(lvLeft, 1);
        assertFalse(AppSettings.isEnableSocialNetwork(activity));
        assertFalse(((CheckBox) row((ListView) activity.findViewById(R.id.lvLeft), 1).findViewById(R.id.cbItem)).isChecked());

        // Rows 5 to 8 each start one intent, with these actions in order. A row that started
        // nothing would leave getNextStartedActivity null and fail the check.
        String[] actions = { Intent.ACTION_VIEW, Intent.ACTION_SEND, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER };
        for (int row = 5; row <= 8; row++) {
            click((ListView) activity.findViewById(R.id.lvLeft), row);
            assertEquals(actions[row - 5], shadowOf(activity).getNextStartedActivity().getAction());
        }
        click((ListView) activity.findViewById(R.id.lvLeft), 9);
        // Row 9 closes the app.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenIsConfirmedThenTheAppRelaunches() {
        MainActivity activity = Tests.launchMain().get();
        // Drawer row 3 asks for confirmation before switching to full screen.
        click((ListView) activity.findViewById(R.id.lvLeft), 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.textviewConfirmFullScreenOrNot),
                ((TextView) dialog.findViewById(R.id.tvDialogBody)).getText().toString());
        dialog.findViewById(R.id.btDialogOk).performClick();

        assertTrue(AppSettings.isEnableFullScreen(activity));
        assertTrue(activity.isFinishing());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch must carry CLEAR_TOP, so it replaces the existing MainActivity in the task.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backKeyShowsMoreAppsOnceWhileOnline() {
        MainActivity activity = Tests.launchMain().get();
        // onKeyUp is called directly, so only the activity's own key handling runs.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first back press while Robolectric reports a network shows the more-apps dialog and
        // keeps the activity open.
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialogMessageAdsCutepeerSoftware),
                ((TextView) dialog.findViewById(R.id.tvDialogBody)).getText().toString());
        assertFalse(activity.isFinishing());

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A second press finishes the activity, so the dialog shows only once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyFinishesWhileOffline() {
        MainActivity activity = Tests.launchMain().get();
        // A null active network makes the device look offline, so back finishes at once with no
        // dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
