/*
 * LitePal child record holding a server flag, address, port and path as strings that default to
 * empty.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

public class TestGwlist  extends DataSupport{
	/**
	 * Back-reference to the owning TestGsonResult; LitePal stores it as the testgsonresult_id
	 * column that getGwlistInDB filters on.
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
	/** 账户服务器标识. */
	private String gw = "";
	/** 服务器地址. */
	private String addr = "";
	/** 服务器端口. */
	private String port = "";
	/** 付款路径. */
	private String accurl = "";
	public String getGw() {
		return gw;
	}
	public void setGw(String gw) {
		this.gw = gw;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	/**
	 * The port is kept as text, so callers must parse it before use and handle an empty string.
	 */
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getAccurl() {
		return accurl;
	}
	public void setAccurl(String accurl) {
		this.accurl = accurl;
	}
	private int id;
}
