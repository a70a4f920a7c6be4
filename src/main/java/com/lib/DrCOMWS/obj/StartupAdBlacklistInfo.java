/*
 * LitePal record pairing a portal ID string with an int ad type.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class StartupAdBlacklistInfo extends DataSupport {
	private String portalId = "";// 幼儿园ID
	/**
	 * LitePal makes adType a unique column defaulting to 0, so the table holds at most one row per
	 * ad type, whatever its portalId.
	 */
	@Column(defaultValue = "0",unique = true)
	private int adType = 0;// 广告类型

	public String getPortalId() {
		return portalId;
	}
	public void setPortalId(String portalId) {
		this.portalId = portalId;
	}
	public int getAdType() {
		return adType;
	}
	public void setAdType(int adType) {
		this.adType = adType;
	}	
}
