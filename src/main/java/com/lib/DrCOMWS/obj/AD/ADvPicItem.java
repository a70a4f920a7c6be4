/*
 * LitePal entity for one ad picture, covering its display order, image URL and link, provider
 * details, the start and end of its time window, a checksum and save path, tracking URLs and its
 * show-time windows. As an IStartupAD it reports type 1 and returns itself as the ad item.
 * getAvailableAdvpicitems queries its stored ADPicValidTime rows the same way ADPicInfo queries
 * these items.
 */
package com.lib.DrCOMWS.obj.AD;

import com.quanovex.duodianbase.obj.IStartupAD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 广告图展示项实体
 */
public class ADvPicItem extends DataSupport implements Serializable, IStartupAD {

	private int id;
	private int index;// 显示顺序
	private String advid;// 我们数据库中保存的广告ID
	private String provideid;// 广告提供商广告ID
	private String picurl;// 广告大图片路径
	private String pichref;// 广告链接
	private String provideinfo;// 广告提供商信息
	/**
	 * ADPicInfo.getAvailableAdvpicitems compares starttime and endtime with
	 * System.currentTimeMillis()/1000, so both are expected in epoch seconds.
	 */
	private long starttime; // 开始时间
	private long endtime; // 结束时间
	/**
	 * Back-reference to the owning ADPicInfo, which gives LitePal the adpicinfo_id column that
	 * ADPicInfo.getAvailableAdvpicitems filters on.
	 */
	private ADPicInfo adPicInfo;
	private String md5;
	private String savepath;
	private String admasterviewurl; // admaster展示
	private String admasterclickurl; // admaster点击
	private List<String> admasterviewitems = new ArrayList<>();
	private List<String> admasterclickitems = new ArrayList<>();
	/**
	 * Each ADPicValidTime row is linked back by advpicitem_id, which getAvailableAdvpicitems below
	 * filters on.
	 */
	private List<ADPicValidTime> showtimes = new ArrayList<>();
	private String mid4th;
	private String portalid;

	public String getPichref() {
		return pichref;
	}

	public void setPichref(String pichref) {
		this.pichref = pichref;
	}

	public String getPortalid() {
		return portalid;
	}

	public void setPortalid(String portalid) {
		this.portalid = portalid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getAdvid() {
		return advid;
	}

	public void setAdvid(String advid) {
		this.advid = advid;
	}

	public String getProvideid() {
		return provideid;
	}

	public void setProvideid(String provideid) {
		this.provideid = provideid;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	/**
	 * Same field as getPichref and setPichref, so setHref and setPichref overwrite each other.
	 */
	public String getHref() {
		return pichref;
	}

	public void setHref(String href) {
		this.pichref = href;
	}

	public String getProvideinfo() {
		return provideinfo;
	}

	public void setProvideinfo(String provideinfo) {
		this.provideinfo = provideinfo;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public ADPicInfo getAdPicInfo() {
		return adPicInfo;
	}

	public void setAdPicInfo(ADPicInfo adPicInfo) {
		this.adPicInfo = adPicInfo;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getSavepath() {
		return savepath;
	}

	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}

	public String getAdmasterviewurl() {
		return admasterviewurl;
	}

	public void setAdmasterviewurl(String admasterviewurl) {
		this.admasterviewurl = admasterviewurl;
	}

	public String getAdmasterclickurl() {
		return admasterclickurl;
	}

	public void setAdmasterclickurl(String admasterclickurl) {
		this.admasterclickurl = admasterclickurl;
	}

	public List<String> getAdmasterviewitems() {
		return admasterviewitems;
	}

	public void setAdmasterviewitems(List<String> admasterviewitems) {
		this.admasterviewitems = admasterviewitems;
	}

	public List<String> getAdmasterclickitems() {
		return admasterclickitems;
	}

	public void setAdmasterclickitems(List<String> admasterclickitems) {
		this.admasterclickitems = admasterclickitems;
	}

	public List<ADPicValidTime> getShowtimes() {
		return showtimes;
	}

	public void setShowtimes(List<ADPicValidTime> showtimes) {
		this.showtimes = showtimes;
	}

	public String getMid4th() {
		return mid4th;
	}

	public void setMid4th(String mid4th) {
		this.mid4th = mid4th;
	}

	/**
	 * Returns this item's ADPicValidTime windows, not ad items. At current time 1000, a window
	 * with starttime 900 and endtime 1000 is left out, because endtime must be greater than now.
	 */
	public List<ADPicValidTime> getAvailableAdvpicitems() {
		return where("advpicitem_id = ? AND starttime < ? AND endtime > ?", String.valueOf(id), String.valueOf(System.currentTimeMillis() / 1000), String.valueOf(System.currentTimeMillis() / 1000)).find(ADPicValidTime.class);
	}

	@Override
	public int getADType() {
		// Fixed type code 1, which IStartupAD callers receive for every picture ad of this class.
		return 1;
	}

	@Override
	public Object getADItem() {
		// Returns the item itself, so a caller holding an IStartupAD can cast the result back to
		// ADvPicItem.
		return this;
	}

}
