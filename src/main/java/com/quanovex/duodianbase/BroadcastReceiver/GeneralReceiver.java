/*
 * Routes app-wide broadcasts by action string: a connectivity change is turned into a Wi-Fi state
 * broadcast on "lib.broadcastactions.CONNECTIVITY_ACTION", and several app-defined actions either
 * start an activity or only log. Activities are started from the receiver's context with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity. The
 * second-auth and speed-share handlers reuse the incoming intent and point it at the target
 * activity, so its extras travel along. Actions that match no branch are ignored.
 */
package com.quanovex.duodianbase.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.quanovex.duodianbase.Activity.ShareMaster.MakingShareActivity;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedShareActivity;
import com.lib.Tool.Log.LogDebug;

public class GeneralReceiver extends BroadcastReceiver {

    private boolean isConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constant first means an intent with a null action falls through every branch
        // instead of throwing.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            LogDebug.i("jjj", "base 网络状态改变....");
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // With no Wi-Fi network info, the method returns before anything is rebroadcast.
            if (wifi == null) {
                return;
            }
            LogDebug.i("CONNECTIVITY_ACTION","lib1.3.900 GeneralReceiver DetailedState:"+wifi.getDetailedState().name());

            // This intent is sent in every case below; a Wi-Fi state other than the three checked
            // (for example CONNECTING or AUTHENTICATING) yields a broadcast with no state extra.
            Intent broadcastIntent = new Intent("lib.broadcastactions.CONNECTIVITY_ACTION");

            if(wifi.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {// 网络连接上并取到ip
                LogDebug.i("CONNECTIVITY_ACTION","lib1.3.900 GeneralReceiver 广播：wifi连接上并取到IP");
                // Listeners tell the states apart by which extra key is present; key and value are
                // the same string.
                broadcastIntent.putExtra("CONNECTED", "CONNECTED");
            } else if(wifi.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) {//网络连接上 正在获取IP
                LogDebug.i("CONNECTIVITY_ACTION","lib1.3.900 GeneralReceiver 广播：wifi连接上 正在获取IP");
                broadcastIntent.putExtra("CONNECTING", "CONNECTING");
            } else if(wifi.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED){
                LogDebug.i("CONNECTIVITY_ACTION","lib1.3.900 GeneralReceiver 广播：wifi断开/4G断开/4G打开");
                broadcastIntent.putExtra("DISCONNECTED", "DISCONNECTED");
            }
            // An implicit broadcast, so any receiver registered for this action gets it.
            context.sendBroadcast(broadcastIntent);
        }
        else if ("base.MTAServiceKilled".equals(intent.getAction())) {
            LogDebug.i("jjj", "base 服务被杀....");
        }
        else if("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL".equals(intent.getAction())){
            LogDebug.i("jjj", "认证登录成功....");
            startGettingPassportActivity(context);
        }
        else if("lib.broadcastactions.BH_OFFLINE2ONLINE".equals(intent.getAction())){
            LogDebug.i("jjj", "网络转为在线....");
        }
        else if("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY".equals(intent.getAction())){
            LogDebug.i("jjj", "通知栏--启动APP");
            StartApp(context);
        }
        else if("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE".equals(intent.getAction())){
            LogDebug.i("jjj", "跳转到分享大师里制作分享界面");
            jumpToMakingShare(context);
        }
        else if("lib.broadcastactions.BLACKLIST_UPDATE".equals(intent.getAction())){
            LogDebug.i("jjj---CampusAd", "校园页开关黑名单更新");
            showCampusAdInSetting(context);
        }
        else if("lib.broadcastactions.OPEN_SPEED_SHARE".equals(intent.getAction())){
            LogDebug.i("jjj---speed share","打开网速测试分享页面");
            openSpeedShare(intent,context);
        }
        else if("lib.broadcastactions.NEED_SECOND_AUTH".equals(intent.getAction())){
            LogDebug.i("jjj---second auth", "打开二次认证页面");
            jumpToSecondAuth(intent, context);
        }
    }

    /**
     * Expects the broadcast to carry SECOND_AUTH_URL in its extras; setClass makes the intent
     * explicit, so the original action no longer picks the target and WebviewOptActivity gets the
     * original extras plus the title, the hidden share button and the URL.
     */
    private void jumpToSecondAuth(Intent intent, Context context) {
        Bundle bundle = intent.getExtras();
        String secondURL = bundle.getString("SECOND_AUTH_URL");
        intent.setClass(context, WebviewOptActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "二次认证");
        intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
        intent.putExtra(WebviewOptActivity.KEY_URL, secondURL);
        context.startActivity(intent);
    }

    /**
     * Forwards the broadcast intent, extras unchanged, to SpeedShareActivity.
     */
    private void openSpeedShare(Intent intent, Context context) {
        intent.setClass(context, SpeedShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void jumpToMakingShare(Context context) {
        Intent intent = new Intent(context, MakingShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The MAIN action and LAUNCHER category make this start look like a tap on the launcher icon.
     */
    private void StartApp(Context context) {
        Intent intent = new Intent(context, StartupActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCampusAdInSetting(Context context) {
    }

    private void startGettingPassportActivity(Context context) {
    }
}
