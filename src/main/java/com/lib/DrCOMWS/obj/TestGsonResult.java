/*
 * LitePal parent record for a school ID with a list of TestGwlist children and one TestOpret; the
 * plain getters return what was set in memory, while the InDB variants requery child rows by the
 * testgsonresult_id foreign key.
 */
package com.lib.DrCOMWS.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * <b>程序名称</b> TestGsonResult
 */
 public class TestGsonResult  extends DataSupport{

	/** 学校ID. */
	private String schoolid;
	/**
	 * 服务器列表.
	 */
	private List<TestGwlist> gwlist = new ArrayList<TestGwlist>();
	/** 操作结果. */
	private TestOpret opret;
	public String getSchoolid() {
		return schoolid;
	}
	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}
	public List<TestGwlist> getGwlist() {
		return gwlist;
	}
	
	public List<TestGwlist> getGwlistInDB() {
		return DataSupport.where("testgsonresult_id = ?", String.valueOf(id)).find(TestGwlist.class);
	}
	
	public void setGwlist(List<TestGwlist> gwlist) {
		this.gwlist = gwlist;
	}
	public TestOpret getOpret() {		
		return opret;
	}
	public TestOpret getOpretInDB() {		
		// Throws IndexOutOfBoundsException when no TestOpret row refers to this id, for example
		// before the record is saved.
		return DataSupport.where("testgsonresult_id = ?", String.valueOf(id)).find(TestOpret.class).get(0);
	}
	public void setOpret(TestOpret opret) {
		this.opret = opret;
	}
	private int id;
}
