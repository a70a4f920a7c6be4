/*
 * Request callback that adds an invalid-URL notice to the token and failure callbacks.
 */
package com.quanovex.duodianbase.InterFace;

public interface IOnRequestListenerInMakingShare extends IOnRequestFromSsoServerListener {
    /***
     * URL失效
     *
     * @param msg
     */
    void onUrlInvaild(String msg);
}
