/*
 * Single no-argument callback that a caller fires to notify its listener.
 */
package com.lib.DrCOMWS.Interface;

public interface AttentionClickListener {
    void callBack();
}
