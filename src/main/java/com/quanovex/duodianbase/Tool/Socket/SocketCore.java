/*
 * Runs one request/reply exchange over TCP through a single Socket held by a lazily created
 * singleton. send defers socketComm until subscription. socketComm reuses mClient when the
 * urgent-data probe in isServerClosed passes and the socket points at the same host and port;
 * otherwise it connects a new Socket with a 3000 ms timeout. It then writes the request bytes,
 * reads one reply and emits it through onNext. Any failure on that path goes to the catch, which
 * calls closeSocket so the next call starts from a fresh socket, and then reports the error to the
 * subscriber.
 */
package com.quanovex.duodianbase.Tool.Socket;

import com.quanovex.duodianbase.Tool.Exception.SocketClosedException;
import com.quanovex.duodianbase.obj.SocketParam;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import rx.Observable;
import rx.Subscriber;

/**
 * Socket核心操作类
 */
public class SocketCore {

    private static final String LOG_TAG = "SocketCore";
    private static SocketCore mInstance = null;
    /**
     * The one connection shared by every send. It is null after closeSocket and replaced when a
     * different host or port is asked for.
     */
    private Socket mClient;
    /**
     * In milliseconds. It is used as the connect timeout and as the read timeout restored after
     * each probe.
     */
    private static int TIME_OUT = 3000;
    private int mCount = 0;

    private SocketCore(){}

    public static SocketCore getInstance(){
        if(mInstance == null){
            mInstance = new SocketCore();
        }
        return mInstance;
    }

    /**
     * Nothing connects until subscription, and each subscription runs a full exchange on the
     * thread that subscribes.
     */
    public Observable<String> send(final SocketParam param){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                socketComm(param.getIp(), param.getPort(), param.getJson(), subscriber);
            }
        });
    }

    /**
     * Shutdown calls are made only on a connected socket. The finally clears mClient even when
     * close throws, so isSocketExist is false afterwards and the next exchange builds a new
     * Socket.
     */
    public void closeSocket(){
        try{
            if (mClient != null){
                if (!mClient.isClosed()){
                        if (mClient.isConnected()){
                            //关闭流
                            mClient.shutdownInput();
                            //关闭流
                            mClient.shutdownOutput();
                        }
                        //关闭socket
                        mClient.close();
                }
            }
            log("closeSocket---关闭socket成功");
        }catch (IOException e){
            log("closeSocket---异常: " + e.toString());
            e.printStackTrace();
        }finally {
            mClient = null;
        }
    }

    private void socketComm(String ip, int port, String json, Subscriber<? super String> subscriber) {
        log("执行socket通信方法");
        //判空
        //初始化 client 并通信
        if (NullUtils.isNull(ip)){
            // When NullUtils.isNull flags the ip, the current connection is also dropped before
            // the IllegalArgumentException is reported.
            if (mClient != null){
                closeSocket();
            }
            if (subscriber != null && !subscriber.isUnsubscribed()){
                subscriber.onError(new IllegalArgumentException("ip is empty"));
            }
            return;
        }
        try{
            InetSocketAddress mInetSocketAddress = new InetSocketAddress(ip,port);
            //当前socket不为空且已连接
            if (isSocketExist()){
                log("socket对象已存在，不新建socket对象");
                // A reused socket must pass the probe. A failed probe throws into the catch below,
                // which closes the socket and reports the error.
                if(isServerClosed()){
                    throw new SocketClosedException("Socket is not connected");
                }else {
                    log("socket已连接");
                }
            }else{
                log("新建socket对象");
                mClient = new Socket();
            }
            // connect gives up with an exception after TIME_OUT ms instead of blocking until the
            // system default.
            if(!mClient.isConnected()){
                //如果socket连接的服务端已经关闭，直接连接的话，会默认阻塞，直到超时才进入异常
                //在连接时设置超时时间
                    mClient.connect(mInetSocketAddress,TIME_OUT);
            }else{
                if(!mClient.getInetAddress().getHostAddress().equals(ip) || mClient.getPort() != port){
                    if (mClient.isConnected())
                        mClient.shutdownInput();
                    if (mClient.isConnected())
                        mClient.shutdownOutput();
                    mClient.close();
                    //已关闭的socket不能重连，新建socket连接新地址
                    mClient = new Socket();
                    mClient.connect(mInetSocketAddress,TIME_OUT);
                }
            }
            // If no connection exists here, the method returns without calling onNext or onError
            // on the subscriber.
            if(!isSocketConnected()){
                return;
            }
            log("连接服务端成功");
            log("取OutputStream");
            DataOutputStream outputStream = new DataOutputStream(mClient.getOutputStream());
            // A null json sends zero bytes. getBytes and new String below both use the platform
            // default charset.
            String cmd = (json == null ? "" : json);
            //JAVA.SOCKET异常：在IO处理过程中，如果遇到that connection was aborted错误，
            // 说明你的主动连接已经被远端终止。
                try{
                    outputStream.write(cmd.getBytes());
                }catch (Exception e){
                    throw new SocketClosedException("Socket is not connected");
                }

            log("向服务端发送信息: " + cmd);
            log("等待InputStream接收消息");
            DataInputStream dataInput = new DataInputStream(mClient.getInputStream());
            int len = 0;
                // Blocks for the first byte, then takes whatever else is already available. End of
                // stream means the server closed without replying.
                int first = dataInput.read();
                if (first < 0) {
                    throw new SocketClosedException("Socket is not connected");
                }
                // The reply length is the first byte plus whatever is already buffered. If 41 more
                // bytes are waiting, len is 42, and bytes arriving later stay unread on the socket
                // for the next exchange.
                len = dataInput.available() + 1;
            //如果当前的incelent流无法再进行操作，终止
            if(!isSocketConnected()){
                return;
            }
            byte[] bytes = new byte[len];
            bytes[0] = (byte) first;
            // Reads exactly the len - 1 already-buffered bytes after the first one.
            dataInput.readFully(bytes, 1, len - 1);
            String result = new String(bytes);
            log("服务端返回信息: " + result);
            if(subscriber != null && !subscriber.isUnsubscribed()){
                subscriber.onNext(result);
            }
        }catch (Throwable e){
            // Throwable is caught, so SocketClosedException, timeouts and runtime errors all close
            // the socket and reach onError if the subscriber is still subscribed.
            e.printStackTrace();
            log("socketComm---异常: " + e.toString());
            closeSocket();
            if (subscriber != null && !subscriber.isUnsubscribed()){
                subscriber.onError(e);
            }
        }
    }

    /**
     * 测试socket的连接是否可用，因为socket中没有返回connect的两个返回值，并不可知服务端的Socket是否已经关闭
     * 可通过发送URG类型数据监测连接是否有效
     * @return false：连接正常 /true:连接异常
     */
    public boolean isServerClosed() {
        // Shortens the read timeout to 200 ms, sends one urgent byte of value 0 and sleeps 200 ms;
        // a send failure returns true. The TIME_OUT read timeout is restored only on the success
        // path.
        try {
            mClient.setSoTimeout(200);
            log("isServerClosed()---check");
            mClient.sendUrgentData(0);
            //丢1个字节的数据到服务器//这里对于一步执行的话，需要进行超时等待（但这样虽然能保证程序检测没问题，发送的响应时间必须得够长）
            //通过歇一会，保证一会儿服务端响应
            Thread.sleep(200);
            log("isServerClosed()---finish check");
            mClient.setSoTimeout(TIME_OUT);
            return false;
            //服务器正常
        } catch (Throwable e) {
            log("isServerClosed()---sendUrgentData异常:" + e.toString());
            return true;
            //服务器关闭
        }

    }

    private boolean isSocketExist(){
        return mClient != null;
    }

    private boolean isSocketClosed(){
        return !isSocketExist() || mClient.isClosed();
    }

    /**
     * True only when mClient is non-null, not closed and connected. Both early returns in
     * socketComm rely on it.
     */
    private boolean isSocketConnected(){
        return !isSocketClosed() && mClient.isConnected();
    }

    private void log(String msg){
        LogDebug.v(LOG_TAG, msg);
    }
}
