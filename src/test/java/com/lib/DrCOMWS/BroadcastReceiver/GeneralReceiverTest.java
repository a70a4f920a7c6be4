/*
 * Sets the Wi-Fi NetworkInfo to disconnected and sends Android's connectivity broadcast. It then
 * expects a broadcast with the app's own action whose only extra has the key and the value
 * DISCONNECTED.
 */
package com.lib.DrCOMWS.BroadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadafen.DuoDianSchool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The receiver the manifest declares: relays Android's connectivity change with the Wi-Fi state. */
@RunWith(RobolectricTestRunner.class)
public class GeneralReceiverTest {

    @Test
    public void wifiDroppingIsRelayedAsDisconnected() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the TYPE_WIFI entry is changed; the active network keeps Robolectric's default.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the receiver declared in the manifest.
        Screens.idle(100);

        // getBroadcastIntents also records the system broadcast sent above, so the relay is picked
        // out by its action; get throws NoSuchElementException if nothing was relayed.
        Intent relayed = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "lib.broadcastactions.CONNECTIVITY_ACTION".equals(i.getAction())).findFirst().get();
        assertEquals("DISCONNECTED", relayed.getStringExtra("DISCONNECTED"));
        assertEquals(1, relayed.getExtras().size());
    }
}
