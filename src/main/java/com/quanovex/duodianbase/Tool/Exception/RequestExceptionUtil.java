/*
 * Classifies a request failure as a number: 490 for socket timeouts, unknown hosts, failed
 * connections and malformed JSON, and 0 for null or any other exception. Subclasses of these types
 * also match through instanceof.
 */
package com.quanovex.duodianbase.Tool.Exception;

import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class RequestExceptionUtil {
    public static int getRequestExceptionType(Throwable e)
    {
        if (e == null)
            return 0;
        if(e instanceof SocketTimeoutException){
            return 490;
        }else if(e instanceof UnknownHostException){
            return 490;
        }else if(e instanceof ConnectException){
            return 490;
        }else if(e instanceof MalformedJsonException){
            return 490;
        }
        return 0;
    }
}
