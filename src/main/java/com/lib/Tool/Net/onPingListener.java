/*
 * Callback for a ping's outcome: success, or failure with a message.
 */
package com.lib.Tool.Net;

public interface onPingListener {
    void onSuccess();

    void onFail(String errorMsg);
}
