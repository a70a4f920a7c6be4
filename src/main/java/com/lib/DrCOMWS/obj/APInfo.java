/*
 * Mutable holder of access point details: flag, SSID, BSSID, portal name and drFeature, each
 * starting as an empty string.
 */
package com.lib.DrCOMWS.obj;

/**
 * ● Description: apInfo有关的实体类
 */
public class APInfo {

    /**
     * AP的标识符
     * QUADAFEN、MTA等标识AP
     */
    public String apFlag = "";

    /**
     * 被连接的AP对应SSID
     */
    public String strSSID = "";

    /**
     * strBSSID的输入字符串
     */
    public String strBSSID = "";

    /**
     * 门户名称
     */
    public String portalname = "";

    public String drFeature = "";
}
