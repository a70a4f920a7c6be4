/*
 * Root request callback; implementers receive the processed result as a plain Object and cast it
 * themselves.
 */
package com.quanovex.duodianbase.InterFace;

public interface IOnRequestListener {

    /**
     * 对外的常用回调接口. 即当http获取到数据后,且处理完成后进行的回调
     */
    void onObtainedData(Object object);
}
