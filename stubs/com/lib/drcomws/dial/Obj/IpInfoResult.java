// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

public class IpInfoResult {
    private IpInfo ipv4;
    private IpInfo ipv6;

    public void setIpv4(IpInfo ipv4) {
        this.ipv4 = ipv4;
    }

    public void setIpv6(IpInfo ipv6) {
        this.ipv6 = ipv6;
    }
}
