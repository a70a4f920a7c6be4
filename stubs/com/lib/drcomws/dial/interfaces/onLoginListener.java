// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.OnlineInfo;

public interface onLoginListener {
    void onSuccess(OnlineInfo onlineInfo);

    /** msg is the gateway's message, shown to the user. */
    void onFail(String msg);
}
