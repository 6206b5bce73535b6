/*
 * Runs each feature screen that the main list opens, against packages, storage stats, processes,
 * memory and traffic set up in Robolectric's shadows. Every test installs fake packages, opens a
 * main-list row through openRow, waits with Tests.waitUntil for the screen's background work, and
 * then checks rows, status text, toasts and started intents. Two custom shadows replace
 * per-process memory and per-uid traffic for the tests that name them in Config. Main-list rows 0
 * to 4 are expected to open virus scan, cache cleaning, app manager, running apps and data usage
 * in that order.
 */
package com.bellatia.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.TrafficStats;
import android.os.Debug;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellatia.Tests;
import com.bellatia.antivirus.adapter.AppListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {
    /**
     * Its ASCII bytes become a package signature below, and the scan is expected to name it
     * "EICAR-Test-Signature".
     */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    /**
     * The application Robolectric builds for the current test; packages and services set through
     * it reach the screens under test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A package as the platform would list it once installed. */
    private static PackageInfo packageInfo(String packageName, String label, int uid, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the package a label without string resources, and the tests
        // match the screens' text against that label.
        info.applicationInfo.nonLocalizedLabel = label;
        // Each test gives its packages distinct uids, because the traffic shadow keys its counters
        // by uid.
        info.applicationInfo.uid = uid;
        // FLAG_SYSTEM is what separates the system app from user apps in the app manager test.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        return info;
    }

    private void install(PackageInfo info) {
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void install(String packageName, String label, int uid, boolean system) {
        install(packageInfo(packageName, label, uid, system));
    }

    /** Opens the main list's row and builds the screen it starts. */
    private static <T extends Activity> T openRow(int position, Class<T> screen) {
        MainActivity main = Tests.launchMain().get();
        ListView lv = (ListView) main.findViewById(R.id.lv);
        // The row view is built fresh, and the position doubles as the row id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // getNextStartedActivity removes the intent from the shadow's queue. Each call therefore
        // sees the next start, or null when none is left.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The same intent builds the new screen, so it receives any extras the main screen set.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String lineText(LinearLayout layout, int index) {
        return ((TextView) layout.getChildAt(index)).getText().toString();
    }

    private void installClean() {
        PackageInfo clean = packageInfo("com.example.clean", "Clean App", 10051, false);
        // Signature("0102") parses hex text into two bytes. The scan must not list it, which the
        // single status line in the first test checks.
        clean.signatures = new Signature[] { new Signature("0102") };
        install(clean);
    }

    @Test
    public void virusScanFindsTheListedSignatureOnly() {
        PackageInfo virus = packageInfo("com.example.eicar", "Test Virus", 10050, false);
        virus.signatures = new Signature[] { new Signature(EICAR.getBytes(StandardCharsets.US_ASCII)) };
        install(virus);
        installClean();

        final AntiVirusActivity activity = openRow(0, AntiVirusActivity.class);
        // The scan runs off the main thread, so the test waits for the completed text before
        // reading the result lines.
        Tests.waitUntil(() -> text(activity, R.id.tv_scan_status).equals(activity.getString(R.string.textviewScanCompleted)));
        LinearLayout status = (LinearLayout) activity.findViewById(R.id.ll_scan_status);
        // Exactly one line means the virus was found and nothing was reported for the clean app.
        assertEquals(1, status.getChildCount());
        // The message takes the signature's name first, then the package's label.
        assertEquals(String.format(activity.getString(R.string.textviewFindVirus), "EICAR-Test-Signature", "Test Virus"), lineText(status, 0));
    }

    @Test
    public void virusScanWithoutListedSignaturesReportsSecure() {
        installClean();
        final AntiVirusActivity activity = openRow(0, AntiVirusActivity.class);
        Tests.waitUntil(() -> text(activity, R.id.tv_scan_status).equals(activity.getString(R.string.textviewScanCompleted)));
        LinearLayout status = (LinearLayout) activity.findViewById(R.id.ll_scan_status);
        // With no match, the first status line is the secure message.
        assertEquals(activity.getString(R.string.textviewSecureApp), lineText(status, 0));
    }

    private static StorageStats cache(long bytes) {
        // StorageStats has no public constructor, so it is built and its cacheBytes field is set
        // by reflection.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "cacheBytes", bytes);
        return stats;
    }

    @Test
    public void cacheCleanListsCacheAndClearsItThroughThePlatform() {
        install("com.example.cached", "Cached App", 10052, false);
        StorageStatsManager ssm = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
        // Stats are keyed by volume, package and user, so they must use the default volume and
        // this process's user for the screen's query to find them.
        shadowOf(ssm).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.cached", Process.myUserHandle(), cache(2_000_000));

        final CleanCacheActivity activity = openRow(1, CleanCacheActivity.class);
        final LinearLayout llCache = (LinearLayout) activity.findViewById(R.id.ll_cache);
        Tests.waitUntil(() -> llCache.getChildCount() == 1);
        assertEquals("Cached App", ((TextView) llCache.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString());
        // The expected size text comes from the same platform Formatter, so the check does not
        // depend on its units or rounding.
        String size = Formatter.formatFileSize(activity, 2_000_000);
        assertTrue(text(activity, R.id.tv_status).endsWith(size));

        activity.findViewById(R.id.btn_clear).performClick();
        // The clear button starts the platform's clear-cache screen for a result rather than
        // clearing anything itself.
        Intent clear = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StorageManager.ACTION_CLEAR_APP_CACHE, clear.getAction());
        // The stats drop to zero before the result comes back, as after a real clear, so the
        // rescan that follows finds nothing.
        shadowOf(ssm).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.cached", Process.myUserHandle(), cache(0));
        shadowOf(activity).receiveResult(clear, Activity.RESULT_OK, null);
        // After clearing, the status starts with the clear label and still names the 2,000,000
        // bytes freed, and the list is empty.
        Tests.waitUntil(() -> text(activity, R.id.tv_status).startsWith(activity.getString(R.string.buttonClearAllCache)));
        assertTrue(text(activity, R.id.tv_status).contains(size));
        assertEquals(0, llCache.getChildCount());
    }

    private static PopupWindow openPopup(AppManageActivity activity, String packageName) {
        ListView lv = (ListView) activity.findViewById(R.id.lv_app_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (packageName.equals(((AppListItem) lv.getAdapter().getItem(i)).packageName)) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                // The popup the row tap just showed is returned, and each action below opens a
                // fresh one.
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    @Test
    public void appManagerStartsSharesAndUninstallsUserAppsOnly() {
        install("com.example.user", "User App", 10053, false);
        install("com.example.system", "System App", 10054, true);
        final AppManageActivity activity = openRow(2, AppManageActivity.class);
        // The ROM and SD card lines show their labels before the list has loaded.
        assertTrue(text(activity, R.id.tv_rom).startsWith(activity.getString(R.string.textviewRom)));
        assertTrue(text(activity, R.id.tv_sdcard).startsWith(activity.getString(R.string.textviewSDCard)));
        final ListView lv = (ListView) activity.findViewById(R.id.lv_app_list);
        Tests.waitUntil(() -> lv.getAdapter().getCount() > 0);
        // The first list entry is a heading, not an app.
        assertTrue(((AppListItem) lv.getAdapter().getItem(0)).isHeading);

        // Starting the app's own package leads back to MainActivity.
        openPopup(activity, activity.getPackageName()).getContentView().findViewById(R.id.ll_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The fake user package declares no activity, and starting it shows the cannot-start
        // toast.
        openPopup(activity, "com.example.user").getContentView().findViewById(R.id.ll_start).performClick();
        assertEquals(activity.getString(R.string.textviewCannotStartApp),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());

        openPopup(activity, "com.example.user").getContentView().findViewById(R.id.ll_share).performClick();
        // Sharing sends text that includes the app's label.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("User App"));

        openPopup(activity, "com.example.user").getContentView().findViewById(R.id.ll_uninstall).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall intent names the package in a package: URI, such as
        // "package:com.example.user".
        assertEquals("package:com.example.user", uninstall.getDataString());

        openPopup(activity, "com.example.system").getContentView().findViewById(R.id.ll_uninstall).performClick();
        // A system app gets no uninstall intent at all, only a toast.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.textviewCannotUninstallSystemApp),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        // Each process lists only its own name as its package.
        return new ActivityManager.RunningAppProcessInfo(name, pid, new String[] { name });
    }

    private static int row(ListView lv, String packageName) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (packageName.equals(((AppListItem) lv.getAdapter().getItem(i)).packageName)) {
                return i;
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    private static void tap(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The platform's per-process memory: a pid's private dirty memory is ten times the pid, in kB. */
    @Implements(ActivityManager.class)
    public static class ShadowProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // One MemoryInfo per requested pid, in the same order, so the results line up with the
            // pids asked for.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // otherPrivateDirty is in kB: pid 201 reads 2010 kB, 202 reads 2020 kB and 203
                // reads 2030 kB.
                infos[i].otherPrivateDirty = pids[i] * 10;
            }
            return infos;
        }
    }

    @Test
    @Config(shadows = ShadowProcessMemory.class)
    public void runningAppsKillsTheCheckedProcessesAndSparesItsOwn() {
        install("com.example.a", "App A", 10055, false);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Three processes: an installed user app, the test app itself, and a daemon with no
        // installed package.
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.a", 201), process(app.getPackageName(), 202),
                process("com.example.daemon", 203)));

        final ProcessManageActivity activity = openRow(3, ProcessManageActivity.class);
        final ListView lv = (ListView) activity.findViewById(R.id.lv_process_list);
        // The test waits until the list holds five entries, while the header counts the three
        // processes.
        Tests.waitUntil(() -> lv.getAdapter().getCount() == 5);
        assertEquals(String.format(activity.getString(R.string.textviewProcessUsed), 3), text(activity, R.id.tv_process));
        // A process with no installed package can still be checked.
        assertTrue(((AppListItem) lv.getAdapter().getItem(row(lv, "com.example.daemon"))).isCheckable);

        tap(lv, row(lv, "com.example.a"));
        tap(lv, row(lv, app.getPackageName()));
        // Tapping the app's own row leaves it unchecked, so the screen never kills itself from the
        // list.
        assertFalse(((AppListItem) lv.getAdapter().getItem(row(lv, app.getPackageName()))).isChecked);
        activity.findViewById(R.id.bt3).performClick();
        // The shadow records the package last asked to be killed in the background, which must be
        // App A.
        assertEquals("com.example.a", shadowOf(am).getBackgroundPackage());
        // The freed memory is App A's 2010 kB times 1024, or 2,058,240 bytes, with one process
        // killed.
        assertEquals(String.format(activity.getString(R.string.textviewFormatKillProcess), 1, Formatter.formatFileSize(activity, 2010 * 1024)),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());

        // The shadow still lists all three processes, so the reload after killing gives five
        // entries again.
        Tests.waitUntil(() -> lv.getAdapter().getCount() == 5);
        // bt1 checks every row except the app's own, and bt2 then clears them all.
        activity.findViewById(R.id.bt1).performClick();
        assertTrue(((AppListItem) lv.getAdapter().getItem(row(lv, "com.example.daemon"))).isChecked);
        assertFalse(((AppListItem) lv.getAdapter().getItem(row(lv, app.getPackageName()))).isChecked);
        activity.findViewById(R.id.bt2).performClick();
        assertFalse(((AppListItem) lv.getAdapter().getItem(row(lv, "com.example.daemon"))).isChecked);
    }

    /** The platform's traffic counters by uid, as a test sets them. */
    @Implements(TrafficStats.class)
    public static class ShadowUidTraffic {
        /**
         * Static, so counters put by one test remain for later tests in the same JVM. Keys are
         * uids and values are {received, sent}.
         */
        static final Map<Integer, long[]> BYTES = new HashMap<Integer, long[]>();

        @Implementation
        protected static long getUidRxBytes(int uid) {
            // A uid with no entry reports UNSUPPORTED.
            return BYTES.containsKey(uid) ? BYTES.get(uid)[0] : TrafficStats.UNSUPPORTED;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return BYTES.containsKey(uid) ? BYTES.get(uid)[1] : TrafficStats.UNSUPPORTED;
        }
    }

    @Test
    @Config(shadows = ShadowUidTraffic.class)
    public void dataUsageListsInternetAppsWithTheirCounters() {
        PackageInfo web = packageInfo("com.example.web", "Web App", 10056, false);
        // Only this package asks for INTERNET, which is what puts it in the list.
        web.requestedPermissions = new String[] { Manifest.permission.INTERNET };
        install(web);
        install("com.example.offline", "Offline App", 10057, false);
        ShadowUidTraffic.BYTES.put(10056, new long[] { 3_000_000, 1_000_000 });
        // The offline app gets larger counters than the web app, so its absence shows that the
        // list filters on the permission, not on traffic.
        ShadowUidTraffic.BYTES.put(10057, new long[] { 5_000_000, 5_000_000 });

        final DataTrafficActivity activity = openRow(4, DataTrafficActivity.class);
        final ListView lv = (ListView) activity.findViewById(R.id.lv_app_data);
        Tests.waitUntil(() -> lv.getAdapter().getCount() > 0);
        AppListItem webRow = null;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            AppListItem item = (AppListItem) lv.getAdapter().getItem(i);
            assertFalse(item.appName.startsWith("Offline App"));
            if (item.appName.startsWith("Web App")) {
                webRow = item;
            }
        }
        assertNotNull(webRow);
        // The row shows received bytes, then sent: 3,000,000 and 1,000,000.
        assertEquals(String.format(activity.getString(R.string.textviewFormatDataUsedValue), Formatter.formatFileSize(activity, 3_000_000),
                Formatter.formatFileSize(activity, 1_000_000)), webRow.appInfo);
        // The total is 3,000,000 + 1,000,000 = 4,000,000, so the offline app's 10,000,000 bytes
        // are not counted.
        assertTrue(text(activity, R.id.tvDataUsage).endsWith(Formatter.formatFileSize(activity, 4_000_000)));
    }
}
