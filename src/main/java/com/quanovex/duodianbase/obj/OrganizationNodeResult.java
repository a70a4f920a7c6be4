/*
 * Pairs a ResultMsg status with a list of OrganizationNode children.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/*
 *获取组织树节点子目录返回对象 */

public class OrganizationNodeResult {
	/**
	 * Created eagerly, so getOpret returns non-null unless null is set.
	 */
	private ResultMsg opret = new ResultMsg();
	/**
	 * No initializer: stays null until setSublist runs.
	 */
	private List<OrganizationNode> sublist;
	public ResultMsg getOpret() {
		return opret;
	}
	public void setOpret(ResultMsg opret) {
		this.opret = opret;
	}
	public List<OrganizationNode> getSublist() {
		return sublist;
	}
	public void setSublist(List<OrganizationNode> sublist) {
		this.sublist = sublist;
	}
}
