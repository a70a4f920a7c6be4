/*
 * Pairs an Opret status with a list of OtherPlatItem entries; both start null until set.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * 	交换流量地址
 * */
public class OtherPlatResult {

	private Opret opret=null;
	/**
	 * Stays null until setItems runs, so iterate only after checking.
	 */
	private List<OtherPlatItem> items = null;
	public Opret getOpret() {
		return opret;
	}
	public void setOpret(Opret opret) {
		this.opret = opret;
	}
	public List<OtherPlatItem> getItems() {
		return items;
	}
	public void setItems(List<OtherPlatItem> items) {
		this.items = items;
	}



}
