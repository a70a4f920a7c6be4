// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.APInfo;

public interface networkCheckCallback {
    void onResult(APInfo info);

    void onFail(int errCode);
}
