/*
 * Helpers shared by the account and photo tests. Dialogs are shown and looked up by their class's
 * simple name as the fragment tag. openDialogMain idles the main looper so that the show
 * transaction is committed before the lookup. openSitePage needs DialogMain opened first, since it
 * drives the static DialogMain.wv.
 */
package com.bellatia.doionlinesdk.dialogs;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bellatia.doionlinesdk.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** What the account and photo tests share: DialogMain, its site pages, dialogs and toasts. */
final class DialogTests {
    private DialogTests() {
    }

    static DialogMain openDialogMain(FragmentActivity activity) {
        new DialogMain().show(activity.getSupportFragmentManager(), DialogMain.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        return (DialogMain) fragment(activity, DialogMain.class);
    }

    /** A site page starting to load in DialogMain's WebView, as its client sees it. */
    static void openSitePage(String url) {
        // Calling the client's onPageStarted directly runs the dialog's URL handling without
        // loading anything over the network.
        shadowOf(DialogMain.wv).getWebViewClient().onPageStarted(DialogMain.wv, url, null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Null when no fragment is shown under that type's simple name.
     */
    static Object fragment(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** A photo file of the device's, named as given. */
    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Files.copy without a replace option throws if the file already exists, so each name can
        // be made only once while it remains. The source path is relative, so tests must run from
        // the module's directory.
        Files.copy(Paths.get("src/main/res/drawable/ic_touch.png"), file.toPath());
        return file;
    }
}
