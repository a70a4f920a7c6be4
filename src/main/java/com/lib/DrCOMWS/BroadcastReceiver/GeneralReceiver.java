/*
 * Turns the system connectivity broadcast into a custom one carrying the Wi-Fi state, and logs two
 * app-defined actions. For CONNECTIVITY_ACTION it reads the Wi-Fi NetworkInfo and maps its
 * detailed state to a single extra whose value repeats its key. It then rebroadcasts the result on
 * a separate action. Listeners check which extra is present rather than reading one status field.
 */
package com.lib.DrCOMWS.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lib.DrCOMWS.Service.FluxTimeService;
import com.lib.Tool.Log.LogDebug;

/**
 * 这是一个广播类，将系统的网络广播以自定义广播的形式向外转发。
 */
public class GeneralReceiver extends BroadcastReceiver {
    private FluxTimeService mMyService;
    private boolean isConnected = false;

    @Override
    public void onReceive(final Context mContext, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // When there is no Wi-Fi network info, nothing is forwarded.
            if (networkInfo == null) {
                return;
            }
            LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver DetailedState:" + networkInfo.getDetailedState().name());
            // The custom intent is built before the state checks, so states other than the three
            // handled below are still broadcast, just without any extra.
            Intent intentCustom = new Intent("lib.broadcastactions.CONNECTIVITY_ACTION");
            if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {//连接上且拿到IP
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi连接上并取到IP");
                intentCustom.putExtra("CONNECTED", "CONNECTED");
            } else if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) {//连接上 正在获取IP
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi连接上 正在获取IP");
                intentCustom.putExtra("CONNECTING", "CONNECTING");
            } else if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {//断开
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi断开/4G断开/4G打开");
                intentCustom.putExtra("DISCONNECTED", "DISCONNECTED");
            }
            mContext.sendBroadcast(intentCustom);
        } else if (ActionName.MTAServiceKilled.equals(intent.getAction())) {
            LogDebug.i("jjj", "服务被杀....");
        } else if (ActionName.STARTAPP.equals(intent.getAction())) {
            LogDebug.i("jjj", "程序启动....");
        }
    }
}
