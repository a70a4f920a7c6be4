/*
 * Pairs an Opret status with a list of MsgCenterListMsg entries; both fields start null, so
 * callers must check before iterating.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

public class MsgCenterListResult {
	private Opret opret = null;
	private List<MsgCenterListMsg>  list = null;
	public Opret getOpret() {
		return opret;
	}
	public void setOpret(Opret opret) {
		this.opret = opret;
	}
	public List<MsgCenterListMsg> getList() {
		return list;
	}
	public void setList(List<MsgCenterListMsg> list) {
		this.list = list;
	}
}
