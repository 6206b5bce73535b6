package com.bellatia.antivirus;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTitleAndSixRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.appName), ((TextView) activity.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertEquals(6, ((ListView) activity.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals(10, ((ListView) activity.findViewById(R.id.lvLeft)).getAdapter().getCount());
    }
}
