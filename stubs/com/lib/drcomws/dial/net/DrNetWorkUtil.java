// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class DrNetWorkUtil {

    public enum NetworkType {
        WiFi, Mobile, NotNet, AirplaneMode
    }

    /** Active connected Wi-Fi is WiFi, any other connected network Mobile; none is AirplaneMode when that is on, else NotNet. */
    public static NetworkType getCurrentNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info != null && info.isConnected()) {
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WiFi : NetworkType.Mobile;
        }
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            return NetworkType.AirplaneMode;
        }
        return NetworkType.NotNet;
    }

    public static boolean IsNetWorkEnable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
