package com.lib.Tool.Net;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.lib.Tool.HTTPGlobal;

public class NetStatusTool {

    /**
     * SSID of the connected Wi-Fi without the quotes; "" when not on Wi-Fi.
     */
    public static String getSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Sends one ICMP ping to the app server's host on a worker thread and reports on the main
     * thread: onSuccess when it answers within 3 s, otherwise onFail with the reason. A network
     * that still waits for portal sign-in does not let the ping through.
     */
    public static void ping(final onPingListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    String host = Uri.parse(HTTPGlobal.getServiceURL()).getHost();
                    Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "3", host});
                    int status = process.waitFor();
                    if (status != 0) {
                        error = "ping " + host + " exit " + status;
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                final String errorMsg = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorMsg == null) {
                            listener.onSuccess();
                        } else {
                            listener.onFail(errorMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
