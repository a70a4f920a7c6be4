/*
 * Reports the device's network state. getActiveInfo asks ConnectivityManager for the active
 * network, and the type and generation methods both read from it. isWifiAvailable and
 * IsNetWorkEnable are derived from getCurrentNetworkType. getSupportIpType scans the local
 * interfaces instead, and getWifiSsid delegates to NetStatusTool.
 */
package com.lib.Tool.Net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetWorkUtil {
    /**
     * UnKnown covers a connected network that is neither Wi-Fi nor mobile, such as Ethernet.
     */
    public enum NetworkType {
        WiFi, Mobile, NotNet, UnKnown
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager this returns null, and callers treat null as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Type of the connected active network; NotNet when none is connected.
     */
    public static NetworkType getCurrentNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A network that is still connecting counts as NotNet.
        if (info == null || !info.isConnected()) {
            return NetworkType.NotNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WiFi;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.Mobile;
        }
        return NetworkType.UnKnown;
    }

    /**
     * Generation of the mobile data network: "2G", "3G", "4G", "5G", or "" when not on mobile data
     * or unknown.
     */
    public static String getCurrentNetworkTypeStr(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        // Maps the mobile subtype to a generation. For example, HSPAP gives "3G" and LTE gives
        // "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, which is calling over Wi-Fi, is grouped with LTE as "4G".
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // NETWORK_TYPE_UNKNOWN and any subtype not listed give "".
                return "";
        }
    }

    /**
     * IP versions this device has addresses for, ignoring loopback and link-local ones:
     * 1 IPv4 and IPv6, 2 IPv4 only, 3 IPv6 only, -1 none.
     */
    public static int getSupportIpType() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down, and loopback interfaces, are skipped entirely.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Skipping link-local addresses means an fe80:: address alone does not count
                    // as IPv6 support.
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        v4 = true;
                    } else if (address instanceof Inet6Address) {
                        v6 = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan gives -1, even if some addresses were already found.
            return -1;
        }
        // For example, an interface with both an IPv4 address and a global IPv6 address gives 1,
        // and only the IPv4 address gives 2.
        if (v4 && v6) {
            return 1;
        } else if (v4) {
            return 2;
        } else if (v6) {
            return 3;
        }
        return -1;
    }

    public static boolean isWifiAvailable(Context context) {
        return getCurrentNetworkType(context) == NetworkType.WiFi;
    }

    /**
     * UnKnown networks count as enabled here, because only NotNet is excluded.
     */
    public static boolean IsNetWorkEnable(Context context) {
        return getCurrentNetworkType(context) != NetworkType.NotNet;
    }

    /**
     * Same result as NetStatusTool.getSSID: the SSID without quotes, or "" off Wi-Fi.
     */
    public static String getWifiSsid(Context context) {
        return NetStatusTool.getSSID(context);
    }
}
