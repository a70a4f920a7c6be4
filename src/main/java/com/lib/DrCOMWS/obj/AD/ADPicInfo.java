/*
 * LitePal entity for one set of ad pictures, holding the ad count, its picture items, a show-ads
 * flag, a portal id and the third-party ad slots. getAvailableAdvpicitems does not read the
 * in-memory advpicitems list; it queries stored ADvPicItem rows linked to this record's id.
 */
package com.lib.DrCOMWS.obj.AD;

import com.quanovex.duodianbase.obj.Opret;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 广告数据图片实体
 *
 */
public class ADPicInfo extends DataSupport{
	
	private int id;
	private int count;// 广告数量
	private List<ADvPicItem> advpicitems = new ArrayList<>();;// 广告图片数组
	/**
	 * Defaults to 1, so ads count as permitted until a value is set.
	 */
	private int adpermit = 1; // 是否需要展示广告
	private String portalid;
	private List<Otheradvitems> otheradvitems = new ArrayList<>();
	private Opret opret = new Opret();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<ADvPicItem> getAdvpicitems() {
		return advpicitems;
	}

	public void setAdvpicitems(List<ADvPicItem> advpicitems) {
		this.advpicitems = advpicitems;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getAdpermit() {
		return adpermit;
	}
	
	public void setAdpermit(int adpermit) {
		this.adpermit = adpermit;
	}

	public String getPortalid() {
		return portalid;
	}

	public void setPortalid(String portalid) {
		this.portalid = portalid;
	}

	public List<Otheradvitems> getOtheradvitems() {
		return otheradvitems;
	}

	public void setOtheradvitems(List<Otheradvitems> otheradvitems) {
		this.otheradvitems = otheradvitems;
	}

	/**
	 * Matches rows by the adpicinfo_id foreign key, so this record must already be saved for id to
	 * match anything. Compares against the current epoch time in seconds with strict bounds: at
	 * time 500, an item with starttime 500 is still excluded.
	 */
	public List<ADvPicItem> getAvailableAdvpicitems() {
		return where("adpicinfo_id = ? AND starttime < ? AND endtime > ?", String.valueOf(id), String.valueOf(System.currentTimeMillis()/1000), String.valueOf(System.currentTimeMillis()/1000)).find(ADvPicItem.class);
	}
	
}
