/*
 * Hourly flux record built from a Calendar and a flux string. It keeps year, month, day and hour
 * as separate fields, alongside a user name and a formatted date string.
 */
package com.lib.DrCOMWS.obj;

import java.util.Calendar;
import java.util.Date;

/**
 * 按小时的流量；mounth 为 1-12，hours 为 0-23
 */
public class Hours extends MyTime {
	private int year;
	private int mounth;
	private int day;
	private int hours;
	private String username = "";
	private String DateFormatStr = "";

	public Hours() {
		super();
	}

	public Hours(Calendar t, String flux) {
		super(t, flux);
		year = t.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1.
		mounth = t.get(Calendar.MONTH) + 1;
		day = t.get(Calendar.DAY_OF_MONTH);
		// HOUR_OF_DAY is the 24-hour field, so 3 PM is stored as 15.
		hours = t.get(Calendar.HOUR_OF_DAY);
	}

	public int getYear() {
		return year;
	}

	public int getMounth() {
		return mounth;
	}

	public int getDay() {
		return day;
	}

	public int getHours() {
		return hours;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setDateFormatStr(Date date) {
		DateFormatStr = sDateFormatYYYYMMDDHHmm.format(date);
	}
}
