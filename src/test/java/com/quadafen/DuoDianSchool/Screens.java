package com.quadafen.DuoDianSchool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** What a person sees: the texts a view tree shows, the main looper run on, a picture of a screen. */
public final class Screens {
    private Screens() {
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** Runs the main looper for the given time, so posted and delayed work happens. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper, a little at a time, until the condition holds or the time is up. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Puts the device on the given Wi-Fi network, as Android would report it, with a loopback address (127.0.0.2). */
    public static void wifi(android.content.Context ctx, String ssid) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) ctx.getSystemService(android.content.Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        try {
            shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(new byte[]{127, 0, 0, 2}));
        } catch (java.net.UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(wm).setConnectionInfo(info);
    }

    /** Starts the app at StartupActivity, agrees to the privacy notice if asked, and returns the main screen it opens. */
    public static PullLayoutActivity startMain() {
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        idle(100);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_allow).performClick();
        }
        idle(600);
        Intent next = shadowOf(startup).getNextStartedActivity();
        return Robolectric.buildActivity(PullLayoutActivity.class, next).setup().get();
    }

    public static File png(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
