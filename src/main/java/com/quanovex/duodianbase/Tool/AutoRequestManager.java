/*
 * Triggers the QR request and the network-log upload once the device is actually online. The
 * constructor registers a receiver for two broadcasts, and GO checks reachability by ping; both
 * paths funnel into request, which works on a background thread. The isNetWork flag is shared
 * between them, so a broadcast only starts a request when nothing has yet marked the network as
 * up. Destory must be called when the owner is done, since it unregisters the receiver registered
 * in the constructor and clears the flag.
 */
package com.quanovex.duodianbase.Tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quanovex.duodianbase.Activity.main.MainManager;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.Net.onPingListener;

public class AutoRequestManager {

    private String TAG = "AutoRequestManager";
    private Context mContext;

    private MainManager mMainManager;

    private NetworkDiagnoseManagement networkDiagnoseManagement;

    /**
     * Set to true just before each request. The broadcast handlers skip requesting while it is
     * true, and only GO's onFail and Destory set it back to false.
     */
    private boolean isNetWork = false;

    private final static int REQUEST_4G = 0x01;//4G情况
    private final static int REQUEST_WIFI = 0x02;//WIFI情况

    public AutoRequestManager(Context context){
        mContext = context;
        initReceiver();
        mMainManager = new MainManager(context);
        networkDiagnoseManagement = new NetworkDiagnoseManagement(mContext);
    }

    /**
     * 避免网络还没打开前执行请求过程
     */
    public void GO(){
        NetStatusTool.ping(new onPingListener() {
            @Override
            public void onSuccess() {
                // Ping succeeded: WiFi and mobile both mark the network up and request, while any
                // other network type does neither. This path does not check isNetWork first, so it
                // can request again after a broadcast already did.
                if(NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.WiFi){
                    LogDebug.i(TAG, "wifi并且能上网");
                    isNetWork = true;
                    request(REQUEST_WIFI);
                }else if(NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.Mobile){
                    LogDebug.i(TAG, "4G并且能上网");
                    isNetWork = true;
                    request(REQUEST_4G);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Ping failed: only WiFi (e.g. behind a login page) and no network clear the flag;
                // a mobile failure leaves it as it was.
                if(NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.WiFi){
                    LogDebug.i(TAG, "wifi但不能上网（有验证页面之类）");
                    isNetWork = false;
                }else if(NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.NotNet){
                    LogDebug.i(TAG, "什么网络都没打开");
                    isNetWork = false;
                }else{
                    LogDebug.i(TAG, "其它情况");
                }
            }
        });
    }

    public void Destory(){
        mContext.unregisterReceiver(mGroupReceiver);
        isNetWork = false;
    }

    /**接收一些广播**/
    private GroupReceiver mGroupReceiver;
    /**
     * 初始化广播接收者
     */
    private void initReceiver() {
        mGroupReceiver = new GroupReceiver();

        IntentFilter intentFilter = new IntentFilter();
        // Action strings must match the senders' exactly; only these two actions reach the
        // receiver.
        intentFilter.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        intentFilter.addAction("lib.broadcastactions.BH_WIFIONLINE");
        mContext.registerReceiver(mGroupReceiver, intentFilter);
    }

    private class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL")) {//拨号认证成功
                LogDebug.i(TAG, "拨号认证成功");
                // Both actions request with the WiFi type, and only if no request has been started
                // since the flag was last cleared.
                if(!isNetWork){
                    isNetWork = true;
                    request(REQUEST_WIFI);
                }
            }else if(action.equals("lib.broadcastactions.BH_WIFIONLINE")){
                LogDebug.i(TAG, "WIFI可以上网");
                if(!isNetWork){
                    isNetWork = true;
                    request(REQUEST_WIFI);
                }
            }
        }
    }

    /**
     * 根据网络类型请求
     * @param type
     */
    private void request(final int type) {
        LogDebug.i(TAG,"request type:"+type);
        // Runs off the calling thread after a 500 ms pause. An interrupted sleep still goes on to
        // the request. Both types call getQR and send the diagnosis logs kept for automatic upload;
        // the type only shows in the log.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //稍等再请求
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                switch (type){
                    case REQUEST_4G:
                        mMainManager.getQR();
                        break;
                    case REQUEST_WIFI:
                        mMainManager.getQR();
                        break;
                }
                networkDiagnoseManagement.SendNetworkLogs();
            }
        }).start();
    }


    private void checkAccessToken() {
        LogDebug.i("Passport","AutoRequestManager-->checkAccessToken()");
    }

    /**
     * Blocks whichever thread calls it for 2 s; an interruption is logged and ends the wait early.
     */
    private void delay(){
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            LogDebug.e(TAG, e.toString());
        }
    }

    /**
     * Same as delay, but waits 1 s.
     */
    private void delay1s(){
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogDebug.e(TAG,e.toString());
        }
    }
}
