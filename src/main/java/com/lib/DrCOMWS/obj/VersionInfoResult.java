/*
 * LitePal-backed result holding an upgrade flag string, an Opret and a VerInfo, each null until
 * set.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * <b>程序名称</b> VersionInfoResult
 */
public class VersionInfoResult  extends DataSupport{
    /** 判断是否需要更新. */
	private String needupgrade;
    /** 操作结果. */
	private Opret opret;
    /** 服务端返回版本信息. */
	private VerInfo verinfo;
	
	
	/**
	 * needupgrade is a String, not a boolean, so callers compare its text; it is null when never
	 * set.
	 */
	public String getNeedupgrade() {
		return needupgrade;
	}
	public void setNeedupgrade(String needupgrade) {
		this.needupgrade = needupgrade;
	}
	public Opret getOpret() {
		return opret;
	}
	public void setOpret(Opret opret) {
		this.opret = opret;
	}
	public VerInfo getVerinfo() {
		return verinfo;
	}
	public void setVerinfo(VerInfo verinfo) {
		this.verinfo = verinfo;
	}
}
