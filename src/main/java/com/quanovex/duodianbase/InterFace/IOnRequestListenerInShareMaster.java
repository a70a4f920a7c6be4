/*
 * Request callback that separates load-more results from first results, next to the token and
 * failure callbacks.
 */
package com.quanovex.duodianbase.InterFace;

public interface IOnRequestListenerInShareMaster extends IOnRequestFromSsoServerListener {

    /**
     * 加载更多
     *
     * @param object
     */
    void onLoadMore(Object object);

}
