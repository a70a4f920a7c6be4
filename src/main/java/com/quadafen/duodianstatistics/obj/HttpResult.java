/*
 * Result holder whose opret and msg start out non-null, so a result that was never filled in still
 * reads an empty Opret and an empty message.
 */
package com.quadafen.duodianstatistics.obj;

public class HttpResult {
	
	private Opret opret = new Opret();
	
	private String msg = "";

	public Opret getOpret() {
		return opret;
	}

	public void setOpret(Opret opret) {
		this.opret = opret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
}
