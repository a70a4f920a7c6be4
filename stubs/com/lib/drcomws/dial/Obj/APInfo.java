// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

/** AP check result: apFlag "1" Dr.COM portal network, "4" ordinary network. */
public class APInfo {
    public String apFlag;
    public String drFeature;
    public String portalname;
    private final String dns;

    public APInfo(String apFlag, String drFeature, String portalname, String dns) {
        this.apFlag = apFlag;
        this.drFeature = drFeature;
        this.portalname = portalname;
        this.dns = dns;
    }

    public String getDNS() {
        return dns;
    }

    @Override
    public String toString() {
        return "APInfo{apFlag=" + apFlag + ", drFeature=" + drFeature + ", portalname=" + portalname + ", dns=" + dns + "}";
    }
}
