package com.lib.DrCOMWS.obj;

/**
 * 提交检测结果的返回：code 为 0 且 ok 为真表示成功，data 为提示文字
 */
public class SubmitNum {
	private int code = -1;
	private boolean ok = false;
	private String data = "";

	public int getCode() {
		return code;
	}

	public boolean isOk() {
		return ok;
	}

	public String getData() {
		return data;
	}
}
