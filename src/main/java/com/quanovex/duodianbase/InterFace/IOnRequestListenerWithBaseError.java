/*
 * Request callback that splits failures into network errors and data errors, each with a message.
 */
package com.quanovex.duodianbase.InterFace;

public interface IOnRequestListenerWithBaseError extends IOnRequestListener {

    void onNetWorkFail(String msg);

    void onDataFail(String msg);
}
