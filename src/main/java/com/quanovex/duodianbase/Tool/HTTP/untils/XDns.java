/*
 * Resolves a host name with the system resolver on a new thread and waits at most timeout
 * milliseconds for the answer. A timeout, or any error during the lookup, is turned into
 * UnknownHostException, the exception OkHttp's Dns interface declares.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

/**
 * 带超时的 DNS：系统解析超过 timeout 毫秒即按解析失败处理。
 */
public class XDns implements Dns {
    private final long timeout;

    public XDns(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        FutureTask<List<InetAddress>> task = new FutureTask<>(new Callable<List<InetAddress>>() {
            @Override
            public List<InetAddress> call() throws Exception {
                return Arrays.asList(InetAddress.getAllByName(hostname));
            }
        });
        // Each lookup starts its own thread, so the caller can stop waiting even though
        // getAllByName has no timeout of its own.
        new Thread(task, "XDns").start();
        try {
            return task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // cancel(true) interrupts the lookup thread, and a result that arrives later is
            // discarded.
            task.cancel(true);
            // ExecutionException only wraps the resolver's own error, so it is unwrapped to keep
            // that cause in the message; a timeout or an interrupt is reported as itself.
            Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
            UnknownHostException ex = new UnknownHostException(hostname + ": " + cause);
            ex.initCause(cause);
            throw ex;
        }
    }
}
