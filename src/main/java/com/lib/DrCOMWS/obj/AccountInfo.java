/*
 * Stored account-to-school pair with read-only accessors; both fields default to "" until loaded.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 登录账号对应的学校
 */
public class AccountInfo extends DataSupport {
	private String account = "";
	private String schoolId = "";

	public String getAccount() {
		return account;
	}

	public String getSchoolId() {
		return schoolId;
	}
}
