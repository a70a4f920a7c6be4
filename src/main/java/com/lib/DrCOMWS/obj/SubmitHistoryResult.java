/*
 * Wraps a list of SubmitItem entries, read through getData.
 */
package com.lib.DrCOMWS.obj;

import java.util.List;

/**
 * 服务端的提交历史
 */
public class SubmitHistoryResult {
	private List<SubmitItem> data;

	public List<SubmitItem> getData() {
		return data;
	}
}
