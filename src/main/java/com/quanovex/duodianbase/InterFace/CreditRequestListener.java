package com.quanovex.duodianbase.InterFace;

/**
 * Adds a failure path to onObtainedData; the error arrives as a Throwable rather than a message
 * string.
 */
public interface CreditRequestListener extends IOnRequestListener {
    /**
     * 请求错误的回调
     *
     * @param error 错误提示
     */
    void onError(Throwable error);
}
