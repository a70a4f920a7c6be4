/*
 * Reads the current Wi-Fi IP address, netmask, gateway and MAC from the system WifiManager, and
 * converts IPv4 addresses between dotted strings and numbers. The three DhcpInfo getters return
 * the raw int fields with no conversion. intToIp prints those lowest byte first, while ipToLong
 * and longToIP use the opposite order, highest byte first, so each conversion round-trips only
 * with its own partner.
 */
package com.quanovex.duodianbase.Tool.Socket;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {
    /**
     * 获取设备IP地址
     * @param context: 上下文对象
     * @return 设备IP地址
     */
    public static int getIP(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return dhcpInfo.ipAddress;
    }

    /**
     * 获取设备的MAC地址
     * @param context: 上下文对象
     * @return: 设备MAC地址
     */
    public static String getMAC(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiMac = wifiInfo.getMacAddress();
        return wifiMac;
    }

    /**
     * 获取设备子网掩码
     * @param context
     * @return
     */
    public static int getNetMask(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return dhcpInfo.netmask;
    }

    /**
     * 获取设备网关
     * @param context
     * @return
     */
    public static int getGateWay(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return dhcpInfo.gateway;
    }

    /**
     * long型数据转化为字符型的IP地址
     * @param ip
     * @return
     */
    public static String intToIp(long ip) {
        // Octets come from the lowest byte upward: 0x0A01A8C0 yields C0, A8, 01, 0A, so the result
        // is 192.168.1.10.
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((ip & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((ip >> 8 & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((ip >> 16 & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((ip >> 24 & 0xff)));

        return sb.toString();
    }
    /**
     * 字符型IP地址转化为long型
     * @param address
     * @return
     */
    public static long ipToLong(String address){
        // Needs the dotted four-part form: with fewer than three dots an index is -1 and substring
        // throws, and a non-numeric part makes parseLong throw NumberFormatException.
        int indexA = address.indexOf(".");
        int indexB = address.indexOf(".", indexA + 1);
        int indexC = address.indexOf(".", indexB + 1);
        long A = Long.parseLong(address.substring(0, indexA));
        long B = Long.parseLong(address.substring(indexA + 1, indexB));
        long C = Long.parseLong(address.substring(indexB + 1, indexC));
        long D = Long.parseLong(address.substring(indexC + 1));

        long ipLong = (A << 24) + (B << 16) + (C << 8) + D;

        return ipLong;

    }

    /**
     * long型IP地址转化为字符型IP地址
     * @param i
     * @return
     */
    public static String longToIP(long i) {
        // Inverse of ipToLong, so 3232235786 prints as 192.168.1.10. The top octet is i >>> 24
        // without a mask, so the input is expected to fit in 32 unsigned bits.
        return (new StringBuffer()).append(String.valueOf((long) (i >>> 24))).append(".")
                .append(String.valueOf((long) ((0xffffff & i) >>> 16)))
                .append(".")
                .append(String.valueOf((long) ((0xffff & i) >>> 8))).append(".")
                .append(String.valueOf((long) (0xff & i))).toString();
    }

}
