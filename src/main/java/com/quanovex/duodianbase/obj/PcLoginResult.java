/*
 * Holds a command number, an int login result and a protocol version string; the ints read 0 and
 * the string null until set.
 */
package com.quanovex.duodianbase.obj;

public class PcLoginResult {
	private int cmd;
	private int loginresult;
	private String protocolver;
	public int getCmd() {
		return cmd;
	}
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}
	public int getLoginresult() {
		return loginresult;
	}
	public void setLoginresult(int loginresult) {
		this.loginresult = loginresult;
	}
	public String getProtocolver() {
		return protocolver;
	}
	public void setProtocolver(String protocolver) {
		this.protocolver = protocolver;
	}
}
