/*
 * LitePal-persisted record of two strings, a URL and a type, both null until set; extending
 * DataSupport lets instances be saved and queried as table rows.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class JieYunAdInfo extends DataSupport{
	private String jieyunurl = null;
	private String jieyuntype = null;
	public String getJieyunurl() {
		return jieyunurl;
	}
	public void setJieyunurl(String jieyunurl) {
		this.jieyunurl = jieyunurl;
	}
	public String getJieyuntype() {
		return jieyuntype;
	}
	public void setJieyuntype(String jieyuntype) {
		this.jieyuntype = jieyuntype;
	}
}
