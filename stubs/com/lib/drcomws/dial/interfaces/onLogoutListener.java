// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.interfaces;

public interface onLogoutListener {
    void onSuccess();

    /** The gateway's code, or -1 when it cannot be reached. */
    void onFail(int code);
}
