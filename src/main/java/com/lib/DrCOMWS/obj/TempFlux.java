/*
 * LitePal record of a start and a current flux reading plus an SSID and user name, all with
 * non-null defaults.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

public class TempFlux extends DataSupport {

	private int id;
	/**
	 * Both readings default to -1, so a difference between them means something only after both
	 * have been set.
	 */
	private float flux_start = -1; // 登陆前流量值，用于统计使用
	private float flux_current = -1; // 当前流量值，用于统计使用
	private String mSsid = "";
	private String username = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public float getFlux_start() {
		return flux_start;
	}

	public void setFlux_start(float flux_start) {
		this.flux_start = flux_start;
	}

	public float getFlux_current() {
		return flux_current;
	}

	public void setFlux_current(float flux_current) {
		this.flux_current = flux_current;
	}

	public String getmSsid() {
		return mSsid;
	}

	public void setmSsid(String mSsid) {
		this.mSsid = mSsid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
