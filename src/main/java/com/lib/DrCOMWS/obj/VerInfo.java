package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 服务端返回的版本信息
 */
public class VerInfo extends DataSupport {
	private String appname;
	private String newversion;
	private String updatetitle;
	private String updatecontent;
	private String downloadurl;

	public String getAppname() {
		return appname;
	}
	public String getNewversion() {
		return newversion;
	}
	public String getUpdatetitle() {
		return updatetitle;
	}
	public String getUpdatecontent() {
		return updatecontent;
	}
	public String getDownloadurl() {
		return downloadurl;
	}
}
