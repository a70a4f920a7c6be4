// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.AuthProtocolInfo;

/** Portal auth protocol answers, on the main thread. */
public interface IGetProtalinfoListener {
    void OnAuthResult(AuthProtocolInfo authProtocolInfo);

    /** 2 IP abnormal, 2632 mobile data, 3712 no network, 3584 portal not reachable. */
    void OnFail(int code);

    void OnCacheResult(AuthProtocolInfo authProtocolInfo);
}
