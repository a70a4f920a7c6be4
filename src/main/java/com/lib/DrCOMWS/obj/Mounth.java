/*
 * Monthly flux record built from a Calendar and a flux string. It keeps year and month as separate
 * fields, alongside a user name and a formatted date string.
 */
package com.lib.DrCOMWS.obj;

import java.util.Calendar;
import java.util.Date;

/**
 * 按月的流量；mounth 为 1-12
 */
public class Mounth extends MyTime {
	private int year;
	private int mounth;
	private String username = "";
	private String DateFormatStr = "";

	public Mounth() {
		super();
	}

	public Mounth(Calendar t, String flux) {
		super(t, flux);
		year = t.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so December is stored as 12.
		mounth = t.get(Calendar.MONTH) + 1;
	}

	public int getYear() {
		return year;
	}

	public int getMounth() {
		return mounth;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDateFormatStr() {
		return DateFormatStr;
	}

	public void setDateFormatStr(Date date) {
		DateFormatStr = sDateFormatYYYYMMDDHHmm.format(date);
	}
}
