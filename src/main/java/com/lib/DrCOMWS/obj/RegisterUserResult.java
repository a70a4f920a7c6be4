/*
 * Plain holder for a registration reply: an Opret outcome, an int newuser and a RegisterUserInfo,
 * which stay null or zero until set.
 */
package com.lib.DrCOMWS.obj;

public class RegisterUserResult {
	private Opret opret;
	private int newuser;
	private RegisterUserInfo userinfo;

	public Opret getOpret() {
		return opret;
	}

	public void setOpret(Opret opret) {
		this.opret = opret;
	}

	public int getNewuser() {
		return newuser;
	}

	public void setNewuser(int newuser) {
		this.newuser = newuser;
	}

	public RegisterUserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(RegisterUserInfo userinfo) {
		this.userinfo = userinfo;
	}

}
