/*
 * Flat carrier of a command number, an agreement flag, an account, a password, an account suffix,
 * a timestamp string and a protocol version string; it has no logic, so each field keeps whatever
 * its setter last received.
 */
package com.quanovex.duodianbase.obj;

public class LicenseToPcInfo {
	private int cmd;
	/**
	 * isagree is an int rather than a boolean, and like cmd it reads 0 until set; every String
	 * field reads null until set.
	 */
	private int isagree;
	private String account;
	private String password;
	private String accountsuffix;
	/**
	 * The timestamp is held as text, not as a number.
	 */
	private String timestamp;
	private String protocolver;
	public int getCmd() {
		return cmd;
	}
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}
	public int getIsagree() {
		return isagree;
	}
	public void setIsagree(int isagree) {
		this.isagree = isagree;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAccountsuffix() {
		return accountsuffix;
	}
	public void setAccountsuffix(String accountsuffix) {
		this.accountsuffix = accountsuffix;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getProtocolver() {
		return protocolver;
	}
	public void setProtocolver(String protocolver) {
		this.protocolver = protocolver;
	}
}
