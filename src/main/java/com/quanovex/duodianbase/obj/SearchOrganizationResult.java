/*
 * Pairs a ResultMsg status, created eagerly so it is non-null by default, with a list of
 * OrganizationNode entries that stays null until set.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/*
 * 搜索组织树返回对象 */

public class SearchOrganizationResult {
	private ResultMsg opret=new ResultMsg();
	private List<OrganizationNode> list=null;
	public ResultMsg getOpret() {
		return opret;
	}
	public void setOpret(ResultMsg opret) {
		this.opret = opret;
	}
	public List<OrganizationNode> getList() {
		return list;
	}
	public void setList(List<OrganizationNode> list) {
		this.list = list;
	}	
}
