// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

public class SecondAuthInfo {
    /** "0" none, "1" second auth needed at authurl. */
    public String authflag = "0";
    public String authurl = "";
}
