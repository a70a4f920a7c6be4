// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.DiagnoseResult;

public interface onNerworkDiagnoseListener {
    /** step 1..14: odd = failed, even = passed; pairs DNS, Internet, RedirectPortal, PortalParameter, Inner, AuthProtocol, GetHttpStatus. */
    void onStep(int step, String msg);

    void onResult(DiagnoseResult result);
}
