// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

public class ServiceKindInfo {
    private final String suffix;

    public ServiceKindInfo(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
