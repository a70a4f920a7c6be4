/*
 * LitePal entity linking resource packages to ads, holding a list of ADPkgItem, a portal id, an
 * int flag hasportalid and an updatets timestamp. Every field is read and written through plain
 * getters and setters, except opret, which has no accessor here.
 */
package com.lib.DrCOMWS.obj.AD;

import com.quanovex.duodianbase.obj.Opret;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 资源包获取广告关联实体
 */
public class ADPkgInfo extends DataSupport {

	private int id;
	private List<ADPkgItem> adpkgitems = new ArrayList<>();
	private int hasportalid;
	private String portalid;
	private long updatets;
	private Opret opret=new Opret();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<ADPkgItem> getAdpkgitems() {
		return adpkgitems;
	}

	public void setAdpkgitems(List<ADPkgItem> adpkgitems) {
		this.adpkgitems = adpkgitems;
	}

	public int getHasportalid() {
		return hasportalid;
	}

	public void setHasportalid(int hasportalid) {
		this.hasportalid = hasportalid;
	}

	public long getUpdatets() {
		return updatets;
	}

	public void setUpdatets(long updatets) {
		this.updatets = updatets;
	}

	public String getPortalid() {
		return portalid;
	}

	public void setPortalid(String portalid) {
		this.portalid = portalid;
	}
	
}
