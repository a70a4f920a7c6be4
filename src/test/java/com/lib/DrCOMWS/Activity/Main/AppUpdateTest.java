/*
 * Exercises the app-update flow against local GatewayServer and VendorServer. A login broadcast or
 * the settings screen's check queries the vendor, and an AlertDialog offers version 1.8.0. Its
 * positive button downloads the APK through FileDownloader and then starts an ACTION_VIEW install
 * intent through the FileProvider. start() must run first: it starts both servers, binds
 * FileDownloader's service in this process and builds PullLayoutActivity, and stop() undoes this
 * in reverse. Tests edit VendorServer.data() to change what is offered and read
 * VendorServer.received(path) to see which requests the app made. The until helper keeps the main
 * looper running while it waits.
 */
package com.lib.DrCOMWS.Activity.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.server.VendorServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The once-a-day update check of the main screen, its dialog, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * The Robolectric application that the tests read broadcasts, notifications, started
     * activities and the external-files folder from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The servers start and the Wi-Fi is set to campus-wifi before init and the main screen,
        // which the checks triggered later depend on.
        GatewayServer.start();
        VendorServer.start();
        Screens.wifi(app, "campus-wifi");
        AppInitManager.InitInstance(app);
        // Robolectric runs no service on bindService: hand FileDownloader its declared service, as Android would.
        // Its process is this JVM too, so the service's snapshots go straight to the app side's gate.
        Class<FileDownloadService.SeparateProcessService> svc = FileDownloadService.SeparateProcessService.class;
        // Builds and creates the service with Robolectric and calls onBind once with an Intent
        // naming it, as bindService would.
        IBinder binder = Robolectric.buildService(svc).create().get().onBind(new Intent(app, svc));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Any later bindService for this component receives this binder, so FileDownloader
        // connects without a real service start.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, svc), binder);
        // The main screen must exist before loggedIn(), because it reacts to the login broadcast
        // and shows the dialog.
        Robolectric.buildActivity(PullLayoutActivity.class, new Intent(app, PullLayoutActivity.class)).setup();
        // Runs 500 ms of looper time so the activity's startup messages are handled before a test
        // acts.
        Screens.idle(500);
        // FileProvider keeps the roots it first read (an earlier test's external-files folder) for the JVM's life
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field: setAccessible plus get(null) reaches the static map,
        // and clearing it makes FileProvider read the roots again for this test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        // Undoes start() in reverse order: the downloader is unbound first, then the vendor and
        // gateway servers stop.
        FileDownloader.getImpl().unBindService();
        VendorServer.stop();
        GatewayServer.stop();
    }

    /** What LoginManagement sends after a login; the main screen then checks for a new version. */
    private void loggedIn() {
        // Sent on the application context, so every receiver registered for this action runs when
        // the looper next idles.
        app.sendBroadcast(new Intent("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL"));
    }

    /** Runs the main looper and its clock on until the condition holds (downloads post delayed messages). */
    private static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        // Uses a wall-clock deadline. Each round runs 50 ms of looper time and then sleeps 20 ms
        // so that the server and download threads can progress.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Screens.idle(50);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // A last check after the deadline, so a condition that became true during the final sleep
        // still counts; with millis of 0 or less, only this check runs.
        return condition.getAsBoolean();
    }

    private static AlertDialog updateDialog() throws InterruptedException {
        // Checks both type and visibility, because the latest dialog may be of another kind or
        // already dismissed. Fails the test if 10 s pass.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Notification versionNotification() {
        // Reads the notification posted under id 10001; the shadow returns null when there is
        // none, which noNewerVersionShowsNoDialog relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10001);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> offered(String version) {
        // Finds the entry whose newversion matches and returns that map itself, not a copy, so the
        // tests can edit or remove the offer.
        for (Map<String, Object> v : (List<Map<String, Object>>) VendorServer.data().get("versions")) {
            if (version.equals(v.get("newversion"))) {
                return v;
            }
        }
        // An unknown version fails the test, with the version as the message, instead of returning
        // null.
        throw new AssertionError(version);
    }

    @Test
    public void newerVersionDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        loggedIn();
        AlertDialog dialog = updateDialog();
        // The first recorded update/customversion request must carry the app's package name.
        assertEquals("com.quadafen.DuoDianSchool", VendorServer.received("update/customversion").get(0).get("pkgname"));
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).startsWith("发现新版本 1.8.0\n1. 校园网认证更快更稳定"));

        // Confirming starts the download; the progress dialog is read after a short idle.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(progress.getWindow().getDecorView()).contains("下载中"));
        // The install intent signals a finished download, so this waits up to 20 s of looper and
        // sleep rounds.
        assertTrue(until(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI's authority is the app's FileProvider, and the path maps the
        // external-files root to external_files with the version in the file name.
        assertEquals("com.quadafen.DuoDianSchool.fileprovider", install.getData().getAuthority());
        assertEquals("/external_files/哆点校园1.8.0.apk", install.getData().getPath());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        // The saved file must be the full 128 * 1024 = 131072 bytes this test expects from the
        // server.
        assertEquals(128 * 1024, new File(app.getExternalFilesDir(""), "哆点校园1.8.0.apk").length());
        assertFalse(progress.isShowing());
    }

    @Test
    public void settingsCheckShowsTheNewerVersionAndItsConfirmDownloadsTheApk() throws Exception {
        // The settings screen runs the check itself, with no login broadcast, and also posts a
        // notification titled like the dialog.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_setting_check_newversion).performClick();
        AlertDialog dialog = updateDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).startsWith("发现新版本 1.8.0\n1. 校园网认证更快更稳定"));
        assertEquals("发现新版本 1.8.0", versionNotification().extras.getString(Notification.EXTRA_TITLE));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        assertEquals("/external_files/哆点校园1.8.0.apk", shadowOf(app).getNextStartedActivity().getData().getPath());
        assertEquals(128 * 1024, new File(app.getExternalFilesDir(""), "哆点校园1.8.0.apk").length());
    }

    @Test
    public void laterClosesTheDialogAndTheNextCheckWaitsADay() throws Exception {
        loggedIn();
        AlertDialog dialog = updateDialog();
        // The negative button only closes the dialog and starts no download.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(10);
        assertFalse(dialog.isShowing());

        loggedIn();
        // A condition that is never true makes waitFor run the looper for about a second, which
        // gives a second check time to appear if the app made one.
        Screens.waitFor(() -> false, 1000);
        // Still one request: a second login within a day does not check again.
        assertEquals(1, VendorServer.received("update/customversion").size());
        assertTrue(VendorServer.received("update/download/duodianschool-1.8.0.apk").isEmpty());

        // Backdates the stored last-check time by 24 h plus 1 s (86,400,000 + 1,000 ms), so the
        // next login falls past the one-day wait.
        SPUtils.put(app, "CHECK_UPDATE_TIME", System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 1000);
        loggedIn();
        assertTrue(Screens.waitFor(() -> VendorServer.received("update/customversion").size() == 2, 10000));
    }

    @Test
    public void noNewerVersionShowsNoDialog() throws Exception {
        ((List<?>) VendorServer.data().get("versions")).remove(offered("1.8.0"));
        loggedIn();
        assertTrue(Screens.waitFor(() -> !VendorServer.received("update/customversion").isEmpty(), 10000));
        // assertFalse on until: no AlertDialog may appear within 2 s.
        assertFalse(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 2000));
        // nor does settings' check, in a dialog or a notification
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.layout_setting_check_newversion).performClick();
        // The settings check uses sapi/getappversion, a different endpoint from the
        // login-triggered check.
        assertTrue(Screens.waitFor(() -> !VendorServer.received("sapi/getappversion").isEmpty(), 10000));
        assertFalse(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 2000));
        assertNull(versionNotification());
    }

    @Test
    public void failedDownloadClosesTheProgressAndInstallsNothing() throws Exception {
        // Points 1.8.0's download at update/missing.apk, so the dialog still offers it but the
        // download fails.
        offered("1.8.0").put("downloadurl", "http://127.0.0.1:18187/update/missing.apk");
        loggedIn();
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(until(() -> !progress.isShowing(), 20000));
        // getNextStartedActivity returns null when no activity was started, so no installer was
        // launched.
        assertNull(shadowOf(app).getNextStartedActivity());
        // No file is left under the APK's name after the failure.
        assertFalse(new File(app.getExternalFilesDir(""), "哆点校园1.8.0.apk").exists());
    }
}
