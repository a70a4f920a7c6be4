/*
 * Wrapper for one Schoolinfo, which stays null until setSchoolinfo is called.
 */
package com.lib.DrCOMWS.obj;

public class Portalmsg {

	private Schoolinfo schoolinfo;

	public Schoolinfo getSchoolinfo() {
		return schoolinfo;
	}

	public void setSchoolinfo(Schoolinfo schoolinfo) {
		this.schoolinfo = schoolinfo;
	}
}
