/*
 * Single no-argument callback, fired whenever the holder chooses.
 */
package com.lib.DrCOMWS.Interface;

public interface onGetStatusListener {
    void callback();
}
