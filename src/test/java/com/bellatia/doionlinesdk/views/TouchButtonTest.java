package com.bellatia.doionlinesdk.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellatia.Tests;
import com.bellatia.antivirus.MainActivity;
import com.bellatia.doionlinesdk.BellaTiaSDK;
import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.dialogs.DialogMain;
import com.bellatia.doionlinesdk.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TouchButtonTest {

    /** The touch button's window that is shown, or null. */
    private static View shownButton(Activity activity) {
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        View shown = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(R.id.layoutButtonTouch) != null && view.getVisibility() == View.VISIBLE) {
                shown = view;
            }
        }
        return shown;
    }

    private static void touch(View button, int action, float rawX, float rawY) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, rawX, rawY, 0);
        button.dispatchTouchEvent(event);
    }

    @Test
    public void buttonFollowsTheSettingAndShowsTheBadge() {
        MainActivity activity = Tests.launchMain().get();
        View button = shownButton(activity);
        assertNotNull(button);
        TextView tvCount = (TextView) button.findViewById(R.id.tvCount);
        BellaTiaSDK.vUpdateCountNotify(5);
        assertEquals(View.VISIBLE, tvCount.getVisibility());
        assertEquals("5", tvCount.getText().toString());
        BellaTiaSDK.vUpdateCountNotify(0);
        assertEquals(View.GONE, tvCount.getVisibility());

        AppSettings.vSaveEnableSocialNetwork(activity, false);
        new BellaTiaSDK(activity, activity.getSupportFragmentManager()).vRefresh();
        assertEquals(null, shownButton(activity));
        // The button's window is removed, not only hidden.
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            assertEquals(null, view.findViewById(R.id.layoutButtonTouch));
        }
    }

    @Test
    public void tapOpensDialogMainAndDragSnapsToTheNearestEdge() throws Exception {
        MainActivity activity = Tests.launchMain().get();
        View button = shownButton(activity);
        touch(button, MotionEvent.ACTION_DOWN, 0, 0);
        touch(button, MotionEvent.ACTION_UP, 0, 0);
        ShadowLooper.idleMainLooper();
        DialogMain dialogMain = (DialogMain) activity.getSupportFragmentManager().findFragmentByTag(DialogMain.class.getSimpleName());
        assertNotNull(dialogMain);
        dialogMain.dismiss();
        ShadowLooper.idleMainLooper();

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int buttonSize = (int) (42 * activity.getResources().getDisplayMetrics().density);
        touch(button, MotionEvent.ACTION_DOWN, 0, 0);
        touch(button, MotionEvent.ACTION_MOVE, screenWidth - buttonSize * 2, 300);
        assertEquals(screenWidth - buttonSize * 2, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
        Thread.sleep(150);
        touch(button, MotionEvent.ACTION_UP, screenWidth - buttonSize * 2, 300);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(screenWidth - buttonSize, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
        assertEquals(screenWidth - buttonSize, activity.getSharedPreferences("currentPosition", Context.MODE_PRIVATE)
                .getInt("currentPositionX", -1));
    }
}
