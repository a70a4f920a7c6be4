/*
 * Delivers a fetched result as an untyped Object that the receiver must cast.
 */
package com.lib.DrCOMWS.Interface;

public interface IOnRequestListener {
    void onObtainedData(Object obj);
}
