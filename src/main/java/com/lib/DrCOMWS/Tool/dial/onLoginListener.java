/*
 * Callback reporting a login's failure or success with a message.
 */
package com.lib.DrCOMWS.Tool.dial;

public interface onLoginListener {
	abstract public void onFail(String mgs);

	abstract public void onSuccess(String mgs);

}
