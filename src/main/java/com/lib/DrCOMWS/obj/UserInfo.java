/*
 * A saved login account that LitePal stores as a table row, since the class extends DataSupport.
 * Its string fields start as "" and its flags as false, so a new instance has no null strings,
 * while loginTime and logoutTime stay null until they are set. logoutTime, carrierName and
 * serviceSuffix can only be written through this class, and param can only be read.
 */
package com.lib.DrCOMWS.obj;

import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * 保存的登录账号；userPsd 为 DES 加密后的密码
 */
public class UserInfo extends DataSupport {
	/**
	 * LitePal treats id as the row key and fills it in when the row is saved.
	 */
	private int id;
	private String userName = "";
	private String userPsd = "";
	private boolean rememberPsd = false;
	private boolean autoLogin = false;
	/**
	 * This is null until setLoginTime is called. It stays a Date, so callers compare times
	 * directly.
	 */
	private Date loginTime;
	private Date logoutTime;
	private String SSID = "";
	/**
	 * Kept together with carrierName and serviceSuffix, which describe the same service.
	 */
	private String serviceId = "";// 运营商(服务)ID
	private String carrierName = "";
	private String serviceSuffix = "";// 账号后缀
	/**
	 * This has no setter here, so it keeps "" unless something else assigns it.
	 */
	private String param = "";// 传给拨号的自定义字段

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPsd() {
		return userPsd;
	}

	public void setUserPsd(String userPsd) {
		this.userPsd = userPsd;
	}

	public boolean isRememberPsd() {
		return rememberPsd;
	}

	public void setRememberPsd(boolean rememberPsd) {
		this.rememberPsd = rememberPsd;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public void setLogoutTime(Date logoutTime) {
		this.logoutTime = logoutTime;
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String SSID) {
		this.SSID = SSID;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public void setServiceSuffix(String serviceSuffix) {
		this.serviceSuffix = serviceSuffix;
	}

	public String getParam() {
		return param;
	}
}
