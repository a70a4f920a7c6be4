// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

public class IpInfo {
    /** "1" reachable, "0" not. */
    private String connectivity;

    public void setConnectivity(String connectivity) {
        this.connectivity = connectivity;
    }
}
