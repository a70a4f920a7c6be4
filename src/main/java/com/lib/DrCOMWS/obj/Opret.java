/*
 * LitePal-persisted operation flag and code, both defaulting to empty strings so the getters
 * return null only after a setter is passed null.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

 public class Opret  extends DataSupport{

	private int id;
	/** 操作标识. */
	private String opflag = "";

	public String getOpflag() {
		return opflag;
	}

	public void setOpflag(String opflag) {
		this.opflag = opflag;
	}

	/**
	 * 错误代码.
	 */
	private String code = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
