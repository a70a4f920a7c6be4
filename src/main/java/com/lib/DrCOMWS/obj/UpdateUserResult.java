/*
 * Holder for one Opret outcome, null until setOpret is called.
 */
package com.lib.DrCOMWS.obj;

/**
 * <b>程序名称</b> UpdateUserResult
 */
public class UpdateUserResult {
	private Opret opret;

	public Opret getOpret() {
		return opret;
	}

	public void setOpret(Opret opret) {
		this.opret = opret;
	}
}
