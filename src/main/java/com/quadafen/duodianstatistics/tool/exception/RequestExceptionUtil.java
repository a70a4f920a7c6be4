/*
 * Classifies a request failure. Timeouts, unknown hosts and refused connections, including their
 * subclasses, map to ERROR_NETWORK; anything else, null included, maps to ERROR_NO.
 */
package com.quadafen.duodianstatistics.tool.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 提交数据至服务器时的异常处理工具
 */

public class RequestExceptionUtil {


    public static final int ERROR_NO = 0x0;//无
    public static final int ERROR_NETWORK = 0x01ea;//网络错误

    public static int getRequestExceptionType(Throwable throwable){
        if(throwable instanceof SocketTimeoutException) {
            return ERROR_NETWORK;
        }
        else if(throwable instanceof UnknownHostException) {
            return ERROR_NETWORK;
        }
        else if(throwable instanceof ConnectException) {
            return ERROR_NETWORK;
        }
        // InstantEventProcessor logs this value as an unknown failure, not as success.
        return ERROR_NO;
    }

}
