/*
 * Callback signalling success or failure, with no arguments.
 */
package com.lib.DrCOMWS.Tool.dial;

public interface ongetAuthProtocalListener {
	abstract public void onSuccess();

	abstract public void onFail();

}
