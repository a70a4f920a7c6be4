/*
 * Request callback that adds a separate notice for an invalid access token to the network and data
 * failure callbacks.
 */
package com.quanovex.duodianbase.InterFace;

public interface IOnRequestFromSsoServerListener extends IOnRequestListenerWithBaseError {
    /***
     * 当token失效
     *
     * @param msg
     */
    void onAccessTokenInvaild(String msg);

}
