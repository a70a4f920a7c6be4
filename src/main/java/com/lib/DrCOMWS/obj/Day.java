/*
 * Daily flux record built from a Calendar and a flux string. It keeps year, month and day of month
 * as separate fields, alongside a user name and a formatted date string.
 */
package com.lib.DrCOMWS.obj;

import java.util.Calendar;
import java.util.Date;

/**
 * 按天的流量；mounth 为 1-12
 */
public class Day extends MyTime {
	private int year;
	private int mounth;
	private int day;
	private String username = "";
	private String DateFormatStr = "";

	public Day() {
		super();
	}

	public Day(Calendar t, String flux) {
		super(t, flux);
		year = t.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so January is stored as 1.
		mounth = t.get(Calendar.MONTH) + 1;
		day = t.get(Calendar.DAY_OF_MONTH);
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

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDateFormatStr() {
		return DateFormatStr;
	}

	public void setDateFormatStr(Date date) {
		// Formats with sDateFormatYYYYMMDDHHmm, inherited from MyTime.
		DateFormatStr = sDateFormatYYYYMMDDHHmm.format(date);
	}
}
