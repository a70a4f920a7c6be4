/*
 * Stored record holding one key string, with a plain getter and setter; it defaults to "".
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 已提交过的绑定信息 MD5
 */
public class BindmobiInfo extends DataSupport {
	private String mobilekey = "";

	public String getMobilekey() {
		return mobilekey;
	}

	public void setMobilekey(String mobilekey) {
		this.mobilekey = mobilekey;
	}
}
