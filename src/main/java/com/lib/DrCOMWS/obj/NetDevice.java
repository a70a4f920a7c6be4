/*
 * LitePal-backed row for one LAN device: IP, MAC, vendor, and whether it is this device. The
 * string fields default to "" until set, and each field has a plain getter and setter.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 局域网内的在线设备
 */
public class NetDevice extends DataSupport {
	private String ip = "";
	private String mac = "";
	private String vendor = "";
	private boolean myself = false;// 是否本机

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public boolean isMyself() {
		return myself;
	}

	public void setMyself(boolean myself) {
		this.myself = myself;
	}
}
