/*
 * Checks IPv4 and IPv6 reachability in parallel and reports both results to the listener in one
 * IpInfoResult. Each request's callback writes its own half of the shared result and adds to
 * resultCode; whichever callback completes the pair calls onSuccess and clears isRunning. While a
 * check is in progress, further getIpv6Info calls return at once without calling the listener.
 * getInstance keeps the first instance and its context, though the constructor is also public.
 */
package com.quanovex.duodianbase.Tool;

import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4CustomURL;
import com.quanovex.duodianbase.obj.Ipv6TestResult;
import com.lib.Tool.Log.LogDebug;
import com.lib.drcomws.dial.Obj.IpInfo;
import com.lib.drcomws.dial.Obj.IpInfoResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Ipv6Manager {
    private Context mContext;
    private static Ipv6Manager ipv6Manager;

    /**
     * Guards getIpv6Info against overlapping runs; it is reset only where the listener is called.
     */
    private boolean isRunning = false;

    public Ipv6Manager(Context context){
        this.mContext = context;
    }

    public static Ipv6Manager getInstance(Context context){
        if(ipv6Manager == null){
            ipv6Manager = new Ipv6Manager(context);
        }
        return ipv6Manager;
    }

    // 每个成功回调+1，每个失败回调+5：2为都成功，6为一成一败，10为都失败
    private volatile int resultCode;

    public void getIpv6Info(OnIpv6InfoListener listener){
        if(isRunning)
            return;
        isRunning = true;
        // Shared by both observers; each sets only its own ipv4 or ipv6 part, so the listener sees
        // both halves after the second callback.
        final IpInfoResult result = new IpInfoResult();
        final  IpInfo ipv4Info = new IpInfo();
        final  IpInfo ipv6Info = new IpInfo();
        // Reset on each run so the sums from an earlier check don't carry over.
        resultCode = 0;

        RetrofitUtils4CustomURL.getInstance(mContext).getIpv4Connectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Ipv6TestResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        resultCode = resultCode + 5;
                        ipv4Info.setConnectivity("0");
                        result.setIpv4(ipv4Info);

                        // A failure arriving first makes 5 and waits; 10 means the other side also
                        // failed, and 6 means it had already succeeded.
                        if(resultCode == 10 || resultCode==6 ){
                            listener.onSuccess(result);
                            isRunning = false;
                        }
                    }

                    @Override
                    public void onNext(Ipv6TestResult ipv6TestResult) {
                        LogDebug.i("ipv6info","ipv4Info");

                        resultCode = resultCode + 1;
                        ipv4Info.setConnectivity("0");
                        result.setIpv4(ipv4Info);
                        try{
                            if(ipv6TestResult!=null) {
                                // Connectivity is set to "1" only when the type matches. Otherwise
                                // ipv4 stays "0", yet the count still adds 1. An exception from
                                // getType leaves it "0" the same way.
                                if(ipv6TestResult.getType().equals("ipv4")){
                                ipv4Info.setConnectivity("1");
                                result.setIpv4(ipv4Info);
                                }
                        }}catch (Exception e){}

                        // A success arriving first makes 1 and waits; 2 means both succeeded, and
                        // 6 means the other side had already failed.
                        if(resultCode == 2 || resultCode==6){
                            listener.onSuccess(result);
                            isRunning = false;
                        }
                    }
                });

        // Started right after the IPv4 request without waiting for it, so the two run side by side
        // on io threads.
        RetrofitUtils4CustomURL.getInstance(mContext).getIpv6Connectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Ipv6TestResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("ipv6info","ipv6Info"+e.toString());
                        resultCode = resultCode + 5;
                        ipv6Info.setConnectivity("0");
                        result.setIpv6(ipv6Info);

                        if(resultCode == 10  || resultCode==6){
                                listener.onSuccess(result);
                                isRunning = false;
                        }
                    }

                    @Override
                    public void onNext(Ipv6TestResult ipv6TestResult) {
                        LogDebug.i("ipv6info","ipv6Info");
                        resultCode = resultCode + 1;
                        ipv6Info.setConnectivity("0");
                        result.setIpv6(ipv6Info);
                        try {
                            if (ipv6TestResult != null) {
                                // Mirrors the IPv4 check: connectivity becomes "1" only for type
                                // "ipv6", and a null result or an exception from getType leaves
                                // "0".
                                if(ipv6TestResult.getType().equals("ipv6")){
                                ipv6Info.setConnectivity("1");
                                result.setIpv6(ipv6Info);
                            }}
                        }catch (Exception e){}

                        if(resultCode == 2 || resultCode==6){
                                listener.onSuccess(result);
                                isRunning = false;
                        }
                    }
                });
    }



    public interface OnIpv6InfoListener{
        void onSuccess(IpInfoResult result);

        void onFail();
    }
}
