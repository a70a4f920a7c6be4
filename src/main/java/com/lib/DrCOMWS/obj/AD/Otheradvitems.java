/*
 * LitePal entity for one third-party ad slot, holding an adsense id and separate slot ids for iOS
 * and Android. Its adPicInfo reference ties each row to the ADPicInfo that lists it in
 * otheradvitems.
 */
package com.lib.DrCOMWS.obj.AD;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 第三方广告获取广告关联实体
 */
public class Otheradvitems extends DataSupport implements Serializable {
    private ADPicInfo adPicInfo;
	private int adsenseid;
    private String iosadslotid;
    private String androidslotid;

	public ADPicInfo getAdPicInfo() {
		return adPicInfo;
	}

	public void setAdPicInfo(ADPicInfo adPicInfo) {
		this.adPicInfo = adPicInfo;
	}

	public int getAdsenseid() {
		return adsenseid;
	}

	public void setAdsenseid(int adsenseid) {
		this.adsenseid = adsenseid;
	}

	public String getIosadslotid() {
		return iosadslotid;
	}

	public void setIosadslotid(String iosadslotid) {
		this.iosadslotid = iosadslotid;
	}

	public String getAndroidslotid() {
		return androidslotid;
	}

	public void setAndroidslotid(String androidslotid) {
		this.androidslotid = androidslotid;
	}
}
