package com.lib.Tool;

/**
 * Base of the IPv6 statistics and network-diagnosis service, on the same server as HTTPGlobal.
 */
public class IpV6HTTPGlobal {
    public static boolean IsTestVersion = true;

    public static String getBaseUrl() {
        return HTTPGlobal.getServerBase(IsTestVersion) + "ipv6/";
    }
}
