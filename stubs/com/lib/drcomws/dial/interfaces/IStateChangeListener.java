// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.net.DrNetWorkUtil;

/** Network changes and the periodic online state, on the main thread. */
public interface IStateChangeListener {
    void OnNetworkChangeStart();

    void OnNetworkChangeEnd(DrNetWorkUtil.NetworkType networkType);

    void OnStateChange(OnlineInfo onlineInfo);
}
