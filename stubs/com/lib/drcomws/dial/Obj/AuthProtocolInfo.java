// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

import java.util.ArrayList;

/** The portal's auth protocol; the field names are the gateway's JSON keys. carrier and authenv may be null. */
public class AuthProtocolInfo {

    public SchoolInfo schoolinfo = new SchoolInfo();

    public OnlineInfo OnlineInfo = new OnlineInfo();

    public Carrier carrier;

    public Feature feature = new Feature();

    public Authenv authenv;

    public static class SchoolInfo {
        public String portalid = "";
        public String portalname = "";
    }

    public static class Carrier {
        public String title = "";
        public String mode = "";
        public ArrayList<Item> data = new ArrayList<Item>();
        public String defaultID = "";
    }

    public static class Item {
        public String id = "";
        public String name = "";
        /** Appended to the account on log-in. */
        public String suffix = "";
    }

    public static class Feature {
        /** Third-party auth page. */
        public String weburl = "";
    }

    public static class Authenv {
        /** Auth gateway address. */
        public String gateway = "";
    }
}
