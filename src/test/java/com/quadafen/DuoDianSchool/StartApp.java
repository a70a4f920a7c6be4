/*
 * Drives one start of the app from end to end under Robolectric. Both servers come up first and a
 * Wi-Fi network is set. The launcher activity is then resolved from the package manager, not
 * named, so whatever the manifest declares is what runs. If a consent dialog is showing after the
 * first idle, its text and screenshot are recorded and it is accepted. The activity the launcher
 * started next is then built as the main screen.
 */
package com.quadafen.DuoDianSchool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quanovex.duodianbase.server.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README), not a test: starts the stand-in servers on loopback, launches the
 * launcher activity as Android does, prints what the screen shows and saves PNGs under target/.
 * Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        GatewayServer.start();
        VendorServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Set before the launcher is built, so the network is in place while startup code runs.
        Screens.wifi(app, "campus-wifi");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the package declares no launcher activity, launch is null and the run stops here with
        // a NullPointerException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity startup = Robolectric.buildActivity(launcher, launch).setup().get();
        Screens.idle(100);
        // The dialog is looked for only after idling, because startup may post it. When no dialog
        // is showing, the run goes straight on to the next screen.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== " + launcher.getSimpleName() + ", dialog:\n" + Screens.texts(consent.getWindow().getDecorView()));
            System.out.println("saved " + Screens.png(consent.getWindow().getDecorView(), "start-consent"));
            consent.findViewById(R.id.btn_allow).performClick();
            Screens.idle(600);
        }
        // Whichever activity the launcher started, after consent or without it, is taken here. If
        // none was started, next is null and the following line fails.
        Intent next = shadowOf(startup).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The condition is never met, so this waits the full timeout and gives the main screen
        // time to settle before its text is printed.
        Screens.waitFor(() -> false, 1500);
        System.out.println("== " + main.getClass().getSimpleName() + ":\n" + Screens.texts(main.getWindow().getDecorView()));
        System.out.println("saved " + Screens.png(main.getWindow().getDecorView(), "start-main"));
        GatewayServer.stop();
        VendorServer.stop();
    }
}
