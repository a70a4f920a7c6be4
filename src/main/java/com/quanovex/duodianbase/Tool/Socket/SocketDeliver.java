/*
 * Wraps SocketCore in a typed Observable. deliver packs ip, port and json into a SocketParam; on
 * each subscription, callSocket runs SocketCore.send on the io scheduler and switches to the
 * Android main thread. Each reply string is parsed with Gson into cls and forwarded to the outer
 * subscriber, and errors are forwarded while that subscriber is still subscribed.
 */
package com.quanovex.duodianbase.Tool.Socket;

import com.quanovex.duodianbase.obj.SocketParam;
import com.google.gson.Gson;
import com.lib.Tool.Log.LogDebug;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Socket发送入口类
 */
public class SocketDeliver<T> {

    public SocketDeliver() {}

    public Observable<T> deliver(String ip, int port, String json, final Class cls){
        final SocketParam param = new SocketParam(ip,port,json);
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                callSocket(subscriber, param, cls);
            }
        });
    }

    /**
     * Closes the SocketCore singleton's connection, which every SocketDeliver shares.
     */
    public void close(){
        SocketCore.getInstance().closeSocket();
    }

    private void callSocket(final Subscriber<? super T> sub, SocketParam param, final Class cls){
        SocketCore.getInstance().send(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        sub.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by the outer subscriber's onError is caught and only
                        // logged here.
                        try {
                            if (sub != null && !sub.isUnsubscribed()){
                                sub.onError(e);
                            }
                        } catch (Throwable e1) {
                            LogDebug.v("SocketDeliver", "callSocket---onError():Error:" + e1.toString());
                        }
                    }

                    @Override
                    public void onNext(String s) {

                        // Parsing runs on the main thread. The cast to T is unchecked, so cls has
                        // to match the T the caller declared.
                        Object result = new Gson().fromJson(s, cls);
                        if (sub != null && !sub.isUnsubscribed()){
                            sub.onNext((T) result);
                        }
                    }
                });
    }
}
