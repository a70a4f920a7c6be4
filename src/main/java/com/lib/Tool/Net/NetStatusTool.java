package com.lib.Tool.Net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.Tool.HTTPGlobal;

public class NetStatusTool {

    /**
     * SSID of the connected Wi-Fi without the quotes; "" when not on Wi-Fi.
     */
    public static String getSSID(Context context) {
        return WifiToolManagement.getSSID(context);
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
                    int status;
                    try {
                        status = process.waitFor();
                    } finally {
                        process.destroy();
                    }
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
