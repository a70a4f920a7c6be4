/*
 * LitePal child record holding an operation flag and code, linked back to a TestGsonResult.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

public class TestOpret  extends DataSupport{
	/**
	 * LitePal stores this link as the testgsonresult_id column that getOpretInDB filters on; the
	 * parent keeps only a single TestOpret.
	 */
	private TestGsonResult testgsonresult ;
	/**
	 * @return the testgsonresult
	 */
	public TestGsonResult getTestgsonresult() {
		return testgsonresult ;
	}
	/**
	 * @param testgsonresult the testgsonresult to set
	 */
	public void setTestgsonresult(TestGsonResult testgsonresult) {
		this.testgsonresult = testgsonresult;
	}	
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
	private int id;
}
