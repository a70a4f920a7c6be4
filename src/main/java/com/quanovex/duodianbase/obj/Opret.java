/*
 * Two-string status holder, a flag and a code, both defaulting to empty strings rather than null.
 */
package com.quanovex.duodianbase.obj;

public class Opret {
	private String opflag = "";
	private String code = "";
	public String getOpflag() {
		return opflag;
	}
	public void setOpflag(String opflag) {
		this.opflag = opflag;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
