/*
 * Launches the app's launcher screen under Robolectric and prints a text snapshot of it. start
 * finds and launches the activity, printList walks an adapter's rows, and collect flattens each
 * row's view tree into one line. The output therefore depends on the manifest, the launcher
 * layout's ids and each adapter's getView.
 */
package com.bellatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, not a test (the default test run leaves it out): the app's launcher
 * activity is built from the manifest's launcher intent, gets the manifest's permissions as an
 * install would, goes through create, start and resume, and what its screen shows is printed.
 * Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The permissions the manifest requests are granted before the activity is built, so any
        // check during create already sees them granted.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the intent's component rather than named here, so the start
        // follows whatever the manifest marks as launcher. asSubclass fails at once if that class
        // is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible in order. The launch intent is
        // passed so the activity sees the intent a launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling the main looper runs the work the activity posted while starting, so the printed
        // screen reflects it.
        ShadowLooper.idleMainLooper();

        System.out.println("== " + launcher.getName() + " resumed");
        // The ids come from the antivirus module's R, and text casts the found view to TextView.
        System.out.println("header: " + text(activity.findViewById(com.bellatia.antivirus.R.id.tvHeaderTitle)));
        printList("main list", (ListView) activity.findViewById(com.bellatia.antivirus.R.id.lv));
        printList("drawer", (ListView) activity.findViewById(com.bellatia.antivirus.R.id.lvLeft));
    }

    private static void printList(String name, ListView lv) {
        System.out.println(name + ":");
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter inflate a fresh row each time, so
            // every row is read as built rather than recycled.
            View row = lv.getAdapter().getView(i, null, lv);
            StringBuilder line = new StringBuilder("  ");
            collect(row, line);
            System.out.println(line);
        }
    }

    /** The visible texts of a row, a check box shown as [x] or [ ]. */
    private static void collect(View view, StringBuilder line) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CheckBox is itself a TextView, so it must be tested first; otherwise its label would be
        // printed instead of its checked state.
        if (view instanceof CheckBox) {
            line.append(((CheckBox) view).isChecked() ? " [x]" : " [ ]");
        } else if (view instanceof TextView) {
            line.append(text(view));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), line);
            }
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
