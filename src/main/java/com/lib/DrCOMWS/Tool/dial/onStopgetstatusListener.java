/*
 * Callback with a single method receiving an integer status.
 */
package com.lib.DrCOMWS.Tool.dial;

public interface onStopgetstatusListener {
	abstract public void onSuccess(int status);
}
