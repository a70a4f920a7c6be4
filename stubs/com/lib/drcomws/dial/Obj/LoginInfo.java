// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

public class LoginInfo {
    /** Carrier (service) id; its suffix is appended to loginID. */
    public String carrier;
    public int simCarrier;
    public String param = "";
    public String loginID;
    public String loginPass;
}
