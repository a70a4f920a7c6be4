/*
 * Plain holder for the network details used during authentication: two DNS server addresses, plus
 * the SSID, BSSID and IP of the Wi-Fi connection. All values are strings that stay null until set,
 * and the setters accept any text without checking its format.
 */
package com.lib.DrCOMWS.obj.dial;

/**
 * 认证协议参数实体
 *
 */
public class AuthProtocolParam {
    //DNS服务器IP
    private String strDNSIP;
    //辅助服务器IP
    private String strDNSIP2;
    //WiFi连接的SSID
    private String strSSID;
    //WiFi连接的BSSID
    private String strBSSID;
    //WiFi获取到的IP
    private String strWiFiIP;

    public String getStrDNSIP() {
        return strDNSIP;
    }

    public void setStrDNSIP(String strDNSIP) {
        this.strDNSIP = strDNSIP;
    }

    public String getStrSSID() {
        return strSSID;
    }

    public void setStrSSID(String strSSID) {
        this.strSSID = strSSID;
    }

    public String getStrBSSID() {
        return strBSSID;
    }

    public void setStrBSSID(String strBSSID) {
        this.strBSSID = strBSSID;
    }

    public String getStrWiFiIP() {
        return strWiFiIP;
    }

    public void setStrWiFiIP(String strWiFiIP) {
        this.strWiFiIP = strWiFiIP;
    }

    public String getStrDNSIP2() {
        return strDNSIP2;
    }

    public void setStrDNSIP2(String strDNSIP2) {
        this.strDNSIP2 = strDNSIP2;
    }

}
