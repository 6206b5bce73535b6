package com.bellatia.doionlinesdk.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.actions.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicked = new ArrayList<String>();

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(name);
            }
        };
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonDialogsCallTheirListenersAndCloseByTheirDismiss() {
        CustomDialog.vDialog3Button(activity, "T", "B", true, "one", "two", "three", record("1"), record("2"), record("3"));
        Dialog three = ShadowDialog.getLatestDialog();
        assertEquals("T", text(three, R.id.tvDialogTitle));
        assertEquals("three", ((Button) three.findViewById(R.id.bt3)).getText().toString());
        three.findViewById(R.id.bt1).performClick();
        three.findViewById(R.id.bt3).performClick();
        assertTrue(three.isShowing());
        CustomDialog.vDialog3ButtonDismiss();
        assertFalse(three.isShowing());

        CustomDialog.vDialog2Button(activity, "T2", "B2", false, "left", "right", record("left"), record("right"));
        Dialog two = ShadowDialog.getLatestDialog();
        assertEquals("left", ((Button) two.findViewById(R.id.btDialogCancel)).getText().toString());
        two.findViewById(R.id.btDialogOk).performClick();
        CustomDialog.vDialog2ButtonDismiss();

        CustomDialog.vDialogOkCancel(activity, "T3", "B3", true, record("ok"), record("cancel"));
        Dialog okCancel = ShadowDialog.getLatestDialog();
        okCancel.findViewById(R.id.btDialogCancel).performClick();
        assertEquals("[1, 3, right, cancel]", clicked.toString());
        okCancel.findViewById(R.id.layoutDialogParent).performClick();
        assertFalse(okCancel.isShowing());
    }

    @Test
    public void normalConfirmAndLoadingDialogsClose() {
        CustomDialog.vDialogNormal(activity, "T", "B", false, record("ok"));
        Dialog normal = ShadowDialog.getLatestDialog();
        normal.findViewById(R.id.btDialogOk).performClick();
        assertTrue(normal.isShowing());
        normal.findViewById(R.id.btDialogCancel).performClick();
        assertFalse(normal.isShowing());

        CustomDialog.vDialogConfirm(activity, "C", "body", false);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("body", text(confirm, R.id.tvDialogBody));
        confirm.findViewById(R.id.btDialogOk).performClick();
        assertFalse(confirm.isShowing());

        CustomDialog.vDialogLoadingShow(activity, "wait", true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("wait", text(loading, R.id.tvDialogLoading));
        loading.findViewById(R.id.layoutDialogLoading).performClick();
        assertFalse(loading.isShowing());
        CustomDialog.vDialogLoadingShowProcessing(activity, false);
        Dialog first = ShadowDialog.getLatestDialog();
        CustomDialog.vDialogLoadingShow(activity, "second request", false);
        CustomDialog.vDialogLoadingDismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(first.isShowing());

        CustomDialog.vDialogConfirmExit(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btDialogOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastAndIntentHelpers() {
        CustomToast.vToastNoInternet(activity);
        assertEquals(activity.getString(R.string.toastErrorNoInternet),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());

        Intents.vShareApp(activity);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        Intents.vShareFile(activity, "/sdcard/a.png");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Intents.vShareAudio(activity, "/sdcard/song.mp3");
        Intent audio = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file:///sdcard/song.mp3", audio.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
