/*
 * Per-minute flux record extending MyTime, with read-only id, day and hour fields.
 */
package com.lib.DrCOMWS.obj;

/**
 * 按分钟的流量
 */
public class Minute extends MyTime {
	private int id;
	private int day;
	private int hours;
	private String username = "";

	public int getId() {
		return id;
	}

	public int getDay() {
		return day;
	}

	public int getHours() {
		return hours;
	}
}
