package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * LitePal-stored diagnosis report. SubmitDataSave declares the same fields and accessors without
 * the DataSupport base, so keep the two field lists identical when editing either. Fields have no
 * initialisers: Strings read null and numbers zero until set.
 */
public class SubmitData extends DataSupport {

	private String device; // 设备类型
	private int systype; // 系统类型
	private int networkcheck; // 网络诊断状态
	private String username; // 用户名
	private String phone; // 手机号
	private String sysver; // 系统版本
	private String devicemodel; // 机型
	private String portalid; // 本地用于对应的门户
	/**
	 * Separate from portalname although both carry the same note. Each has its own column and
	 * accessors, and setting one leaves the other unchanged.
	 */
	private String schoolname; // 幼儿园名字
	private String ipv4; // IPv4地址
	private String ipv6; // IPv6地址
	/**
	 * LitePal takes column names from field names. Renaming macdddress changes the stored column
	 * and its accessor names.
	 */
	private String macdddress; // MAC地址
	private int currencyNetwork; // 当前网络
	private String ipv4Dns; // IPv4的DNS
	private String ipv6Dns; // IPv6的DNS
	/**
	 * Kept as a long; the accessors pass it through unchanged.
	 */
	private long ts; // APP提交日期
	private String descript; // 用户添加的文字描述
	/**
	 * Has no javadoc accessors and no note on its values. It is still stored like every other
	 * non-static field.
	 */
	private int isConnect; 
	private int networktype;	// 网络类型
	private String wificaption; // 网络名称	
	private String bssid;		//	BSSID  
/**
 * Declared after the other fields but stored the same way. LitePal maps fields regardless of their
 * position.
 */
private String portalname; // 幼儿园名字
	public String getPortalname() {
		return portalname;
	}
	public void setPortalname(String portalname) {
		this.portalname = portalname;
	}
	/**
	 * @return the device
	 */
	public String getDevice() {
		return device;
	}
	/**
	 * @param device the device to set
	 */
	public void setDevice(String device) {
		this.device = device;
	}
	/**
	 * @return the systype
	 */
	public int getSystype() {
		return systype;
	}
	/**
	 * @param systype the systype to set
	 */
	public void setSystype(int systype) {
		this.systype = systype;
	}
	/**
	 * @return the sysver
	 */
	public String getSysver() {
		return sysver;
	}
	/**
	 * @param sysver the sysver to set
	 */
	public void setSysver(String sysver) {
		this.sysver = sysver;
	}
	/**
	 * @return the devicemodel
	 */
	public String getDevicemodel() {
		return devicemodel;
	}
	/**
	 * @param devicemodel the devicemodel to set
	 */
	public void setDevicemodel(String devicemodel) {
		this.devicemodel = devicemodel;
	}
	/**
	 * @return the networkcheck
	 */
	public int getNetworkcheck() {
		return networkcheck;
	}
	/**
	 * @param networkcheck the networkcheck to set
	 */
	public void setNetworkcheck(int networkcheck) {
		this.networkcheck = networkcheck;
	}	
	/**
	 * @return the networktype
	 */
	public int getNetworktype() {
		return networktype;
	}
	/**
	 * @param networktype the networktype to set
	 */
	public void setNetworktype(int networktype) {
		this.networktype = networktype;
	}
	/**
	 * @return the wificaption
	 */
	public String getWificaption() {
		return wificaption;
	}
	/**
	 * @param wificaption the wificaption to set
	 */
	public void setWificaption(String wificaption) {
		this.wificaption = wificaption;
	}
	/**
	 * @return the portalid
	 */
	public String getPortalid() {
		return portalid;
	}
	/**
	 * @param portalid the portalid to set
	 */
	public void setPortalid(String portalid) {
		this.portalid = portalid;
	}
	/**
	 * @return the ipv4
	 */
	public String getIpv4() {
		return ipv4;
	}
	/**
	 * @param ipv4 the ipv4 to set
	 */
	public void setIpv4(String ipv4) {
		this.ipv4 = ipv4;
	}
	/**
	 * @return the ipv6
	 */
	public String getIpv6() {
		return ipv6;
	}
	/**
	 * @param ipv6 the ipv6 to set
	 */
	public void setIpv6(String ipv6) {
		this.ipv6 = ipv6;
	}
	/**
	 * @return the macdddress
	 */
	public String getMacdddress() {
		return macdddress;
	}
	/**
	 * @param macdddress the macdddress to set
	 */
	public void setMacdddress(String macdddress) {
		this.macdddress = macdddress;
	}
	/**
	 * @return the bssid
	 */
	public String getBssid() {
		return bssid;
	}
	/**
	 * @param bssid the bssid to set
	 */
	public void setBssid(String bssid) {
		this.bssid = bssid;
	}
	/**
	 * @return the currencyNetwork
	 */
	public int getCurrencyNetwork() {
		return currencyNetwork;
	}
	/**
	 * @param currencyNetwork the currencyNetwork to set
	 */
	public void setCurrencyNetwork(int currencyNetwork) {
		this.currencyNetwork = currencyNetwork;
	}
	/**
	 * @return the ipv4Dns
	 */
	public String getIpv4Dns() {
		return ipv4Dns;
	}
	/**
	 * @param ipv4Dns the ipv4Dns to set
	 */
	public void setIpv4Dns(String ipv4Dns) {
		this.ipv4Dns = ipv4Dns;
	}
	/**
	 * @return the ipv6Dns
	 */
	public String getIpv6Dns() {
		return ipv6Dns;
	}
	/**
	 * @param ipv6Dns the ipv6Dns to set
	 */
	public void setIpv6Dns(String ipv6Dns) {
		this.ipv6Dns = ipv6Dns;
	}
	public int getIsConnect() {
		return isConnect;
	}
	public void setIsConnect(int isConnect) {
		this.isConnect = isConnect;
	}
	/**
	 * @return the ts
	 */
	public long getTs() {
		return ts;
	}
	/**
	 * @param ts the ts to set
	 */
	public void setTs(long ts) {
		this.ts = ts;
	}
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the schoolname
	 */
	public String getSchoolname() {
		return schoolname;
	}
	/**
	 * @param schoolname the schoolname to set
	 */
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	/**
	 * @return the descript
	 */
	public String getDescript() {
		return descript;
	}
	/**
	 * @param descript the descript to set
	 */
	public void setDescript(String descript) {
		this.descript = descript;
	}

}
