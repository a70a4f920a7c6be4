/*
 * Status pair of a flag and a code; both start as empty strings, so the getters return "" rather
 * than null until a value is set.
 */
package com.quadafen.duodianstatistics.obj;

public class Opret {
	
	private String opflag = ""; // 是否真正创建成功（已经是已经创建）
	
	private String code = "";  // 创建的结果码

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
