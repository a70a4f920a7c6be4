// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

/** Online state: statusType 584 online, 640 offline; time in minutes, flow in KB. */
public class OnlineInfo {
    public boolean isOnline = false;
    public int statusType = 3584;
    public int netstatus = -6;
    public String loginAccount = "";
    public String time = "";
    public String flow = "";
    /** Carrier (service) id. */
    public String carrier = "";
    public int loginType = 1;
}
