/*
 * LitePal-persisted record of one submission: user and portal identifiers, a free-text
 * description, and a snapshot of the device's network state such as connection flags, addresses,
 * DNS servers and Wi-Fi name. Every field is a plain bean property with no validation, so the
 * coded ints keep whatever a caller sets, and String fields stay null until assigned. Changes made
 * through the setters reach the database only when DataSupport's save or update is called on the
 * instance.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

public class SubmitItem extends DataSupport {
	/**
	 * LitePal treats an int field named id as the auto-increment primary key and fills it in after
	 * a successful save, so it reads 0 on a record that has never been saved.
	 */
	private int id;
	
	private String sn;
	private long cdate;
	private String phone; // 手机号
	private String schoolname; // 幼儿园名字
	private String username; // 用户名
	private String portalid; // 门户ID
	private String descript; // 用户添加的文字描述
    private int isConnect;    //手机的网络状况标识  0.未连接网络；1.连接网络时未获得该网络IP；2.连接网络时已获得该网络IP。
    private int networktype;  //网络类型   Wi-Fi：1    移动网络GSM：2    移动网络CDMA（电信）：3    移动网络CDMA（联通）：4    移动网络4G：5    Other：0
    private String wificaption;  //当前连接的网络名称
    private String device;       //设备信息
    private String ipv4;        //IPv4地址
    private String ipv6;        //IPv6地址
    private String macdddress;  //MAC地址
    private String bssid;       //BSSID
    private int currencyNetwork;  //0.没有网络；1.Wi-Fi；2.有网络  
    private String ipv4Dns;      //获取到的IPv4地址的DNS信息
    private String ipv6Dns;      //获取到的IPv6地址的DNS信息
	/**
	 * Stored apart from isConnect and currencyNetwork; nothing here ties the three together, so
	 * callers must keep them consistent.
	 */
	private int networkcheck;   //联网状况
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public long getCdate() {
		return cdate;
	}
	public void setCdate(long cdate) {
		this.cdate = cdate;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPortalid() {
		return portalid;
	}
	public void setPortalid(String portalid) {
		this.portalid = portalid;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public int getIsConnect() {
		return isConnect;
	}
	/**
	 * Accepts any int; the 0 to 2 codes documented on the field are not enforced.
	 */
	public void setIsConnect(int isConnect) {
		this.isConnect = isConnect;
	}
	public int getNetworktype() {
		return networktype;
	}
	/**
	 * Any int is stored as given; values outside the documented codes are not turned into Other
	 * (0).
	 */
	public void setNetworktype(int networktype) {
		this.networktype = networktype;
	}
	public String getWificaption() {
		return wificaption;
	}
	public void setWificaption(String wificaption) {
		this.wificaption = wificaption;
	}
	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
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
	public int getNetworkcheck() {
		return networkcheck;
	}
	public void setNetworkcheck(int networkcheck) {
		this.networkcheck = networkcheck;
	}
	/**
	 * Declared apart from the other fields but persisted as an ordinary String column like them.
	 */
	private String portalname; 
	public String getPortalname() {
		return portalname;
	}
	public void setPortalname(String portalname) {
		this.portalname = portalname;
	}

	
	
}
