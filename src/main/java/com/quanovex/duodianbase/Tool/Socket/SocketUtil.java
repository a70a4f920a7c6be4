/*
 * Singleton front for the app–PC exchanges. Each method sends the given JSON through one shared
 * SocketDeliver and names the class its reply is parsed into, so every request uses the same
 * socket and close ends it for all of them.
 */
package com.quanovex.duodianbase.Tool.Socket;

import com.quanovex.duodianbase.obj.DeviceNetworkInfo;
import com.quanovex.duodianbase.obj.PcAuthAppInfo;
import com.quanovex.duodianbase.obj.PcLoginResult;

import rx.Observable;

/**
 * Socket循环结构使用工具类
 */
public class SocketUtil {
    private static SocketUtil mInstance;
    private SocketDeliver mDeliver;

    public static SocketUtil getInstance(){
        if (mInstance == null){
            mInstance = new SocketUtil();
        }
        return mInstance;
    }

    private SocketUtil(){
        mDeliver = new SocketDeliver();
    }

    public void close(){
        mDeliver.close();
    }

    //APP -> PC 连接请求
    public Observable<DeviceNetworkInfo> connectToPc(String ipAddress, int port, String json){

        // mDeliver is a raw SocketDeliver, so the typed Observable returned here is not checked
        // against the class passed.
        return mDeliver.deliver(ipAddress, port, json, DeviceNetworkInfo.class);
    }

    //APP -> PC 申请获取权限
    public Observable<PcLoginResult> licenseToPc(String ipAddress, int port, String json){

        return mDeliver.deliver(ipAddress, port, json, PcLoginResult.class);
    }

    //PC -> APP 申请获取权限
    public Observable<PcAuthAppInfo> licenseToApp(String ipAddress, int port, String json){

        return mDeliver.deliver(ipAddress, port, json, PcAuthAppInfo.class);
    }

    /**
     * The reply is parsed as plain JSON (Object), so the returned Observable is raw.
     */
    public Observable sendLoginResult(String ipAddress, int port, String json){

        return mDeliver.deliver(ipAddress, port, json, Object.class);
    }
}
