/*
 * Plain in-memory record of one network connection sample: address, DNS, Wi-Fi, portal and device
 * details, plus a connect flag and a timestamp. StatisticItemSave repeats the same fields with the
 * same names and types as a LitePal model, so converting one to the other is a field-by-field
 * copy. Until a setter runs, int and long fields read 0 and String fields read null.
 */
package com.quadafen.duodianstatistics.obj;

public class StatisticItem {

    /**
     * The code is stored as given; nothing keeps the value within 1 to 3.
     */
    private int networkcheck;//1v4、2v6、3双栈
    private String device;    //设备名称如设备序列号
    private String devicemodel;    //设备型号
    private int networktype;   //联网时设备所使用的网络类型（1static:1-10；pppoe:11-20；dhcp：21-）
    private String wificaption; //wifi 名称非空表示用wifi联网
    private String bssid;
    private String portalid;   //所连 portal 的标识
    private String portalname;   //所连 portal 的identity
    /**
     * Address and DNS values are kept as strings with no format check.
     */
    private String ipv4;
    private String ipv6;
    private String macdddress;
    /**
     * systype is an int here, unlike the String in Global, so callers must convert when copying
     * between them.
     */
    private int systype;
    private String sysver;
    private int currencyNetwork;   //当前连接的网络类型
    private String ipv4Dns;
    private String ipv6Dns;
    /**
     * Kept as an int, so values other than 0 and 1 are stored unchanged.
     */
    private int isConnect;    //0未连接过。1连接过
    /**
     * This class does not fix the unit of ts; it holds whatever long the caller passes.
     */
    private long ts;  //时间戳

    /**
     * Each accessor only reads or writes its field, with no validation or conversion.
     */
    public String getPortalname() {
        return portalname;
    }
    public void setPortalname(String portalname) {
        this.portalname = portalname;
    }
    public String getDevice() {
        return device;
    }
    public void setDevice(String device) {
        this.device = device;
    }
    public int getSystype() {
        return systype;
    }
    public void setSystype(int systype) {
        this.systype = systype;
    }
    public String getSysver() {
        return sysver;
    }
    public void setSysver(String sysver) {
        this.sysver = sysver;
    }
    public String getDevicemodel() {
        return devicemodel;
    }
    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }
    public int getNetworkcheck() {
        return networkcheck;
    }
    public void setNetworkcheck(int networkcheck) {
        this.networkcheck = networkcheck;
    }
    public int getNetworktype() {
        return networktype;
    }
    public void setNetworktype(int networktype) {
        this.networktype = networktype;
    }
    public String getWificaption() {
        return wificaption;
    }
    public void setWificaption(String wificaption) {
        this.wificaption = wificaption;
    }
    public String getPortalid() {
        return portalid;
    }
    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }
    public String getIpv4() {
        return ipv4;
    }
    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }
    public String getIpv6() {
        return ipv6;
    }
    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }
    public String getMacdddress() {
        return macdddress;
    }
    public void setMacdddress(String macdddress) {
        this.macdddress = macdddress;
    }
    public String getBssid() {
        return bssid;
    }
    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getCurrencyNetwork() {
        return currencyNetwork;
    }
    public void setCurrencyNetwork(int currencyNetwork) {
        this.currencyNetwork = currencyNetwork;
    }

    public String getIpv4Dns() {
        return ipv4Dns;
    }
    public void setIpv4Dns(String ipv4Dns) {
        this.ipv4Dns = ipv4Dns;
    }

    public String getIpv6Dns() {
        return ipv6Dns;
    }
    public void setIpv6Dns(String ipv6Dns) {
        this.ipv6Dns = ipv6Dns;
    }

    public int getIsConnect() {
        return isConnect;
    }
    public void setIsConnect(int isConnect) {
        this.isConnect = isConnect;
    }

    public long getTs() {
        return ts;
    }
    public void setTs(long ts) {
        this.ts = ts;
    }
}
