/*
 * LitePal-persisted pair of strings, a portal id and a num value, both null until set; each
 * instance maps to one table row.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * 屏蔽列表
 * */
public class Shield_items extends DataSupport {
	private String portalid;
	private String num;
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getPortalid() {
		return portalid;
	}
	public void setPortalid(String portalid) {
		this.portalid = portalid;
	}

}
