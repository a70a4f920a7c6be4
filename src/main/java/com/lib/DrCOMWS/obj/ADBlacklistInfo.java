/*
 * LitePal-persisted blacklist record holding a portal id and an ad type, with plain accessors.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

public class ADBlacklistInfo extends DataSupport {
	private String portalId = "";// 门户ID
	private int adType = 0;// 广告类型，0 为不在黑名单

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
