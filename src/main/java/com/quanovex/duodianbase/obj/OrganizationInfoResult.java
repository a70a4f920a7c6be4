/*
 * Pairs a ResultMsg status with one OrganizationInfo payload; both fields start null until their
 * setters run.
 */
package com.quanovex.duodianbase.obj;

/**
 * 获取组织信息返回对象
 * 
 * */
public class OrganizationInfoResult {
	private ResultMsg opret=null;
	private OrganizationInfo data=null;
	public ResultMsg getOpret() {
		return opret;
	}
	public void setOpret(ResultMsg opret) {
		this.opret = opret;
	}
	public OrganizationInfo getData() {
		return data;
	}
	public void setData(OrganizationInfo data) {
		this.data = data;
	}
}
