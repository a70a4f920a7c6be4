/*
 * Abstract LitePal-persisted base pairing a flux string with a Calendar time, set together by the
 * two-argument constructor or one at a time through the setters.
 */
package com.lib.DrCOMWS.obj;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public abstract class MyTime extends DataSupport {
	/**
	 * One static formatter (yyyy-MM-dd HH:mm, US locale) is shared by every caller, and
	 * SimpleDateFormat holds mutable state, so concurrent use needs outside locking.
	 */
	public static final SimpleDateFormat sDateFormatYYYYMMDDHHmm=new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.US);	

	public String flux;
	public Calendar time;

	public String getFlux() {
		return flux;
	}

	public void setFlux(String flux) {
		this.flux = flux;
	}

	public Calendar getTime() {
		return time;
	}

	public void setTime(Calendar time) {
		this.time = time;
	}	
	public MyTime() {
		super();
	}
	public MyTime(Calendar t, String flux) {
		super();
		this.time = t;
		this.flux = flux;
	}
}
