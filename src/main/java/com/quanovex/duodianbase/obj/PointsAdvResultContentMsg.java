/*
 * LitePal-persisted description of one point-ad item: a type, picture id, checksum, picture and
 * link URLs, a start and end value, two URL strings with two matching string lists, description
 * text and link, a local save path, a link back to its PointsAdvResult and a list of showtime
 * windows. Besides the accessors, it can query the database for its own showtime rows that are
 * open at the current moment.
 */
package com.quanovex.duodianbase.obj;

import com.lib.Tool.Log.LogDebug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PointsAdvResultContentMsg extends DataSupport implements Serializable {
	private int id;
	private int ptype;
	private String picid;
	private String md5;
	private String picurl;
	private String pichref;
	/**
	 * The item holds its own start and end values, but getAvailablePointsAdvpicitemstimes filters
	 * on the linked showtime rows, not on these two fields.
	 */
	private long starttime;
	private long endtime;
	private String admasterviewurl;
	private String admasterclickurl;
	private String desc;
	private String deschref;
	private String savepath;
	/**
	 * Many-to-one link to the owning result, whose items list holds the other side of the
	 * association.
	 */
	private PointsAdvResult pointsAdvResult;
	/**
	 * Both string lists start empty and are separate from the single URL strings declared above.
	 */
	private List<String> admasterviewitems = new ArrayList<>();
	private List<String> admasterclickitems = new ArrayList<>();
	/**
	 * Showtime windows for this item; this starts as an empty list.
	 */
	private List<PointsAdvResultShowtimes> showtimes = new ArrayList<>();
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPtype() {
		return ptype;
	}
	public void setPtype(int ptype) {
		this.ptype = ptype;
	}
	public String getPicid() {
		return picid;
	}
	public void setPicid(String ssoAccount) {
		this.picid = ssoAccount;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getPichref() {
		return pichref;
	}
	public void setPichref(String pichref) {
		this.pichref = pichref;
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
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getDeschref() {
		return deschref;
	}
	public void setDeschref(String deschref) {
		this.deschref = deschref;
	}
	public String getSavepath() {
		return savepath;
	}
	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}
	public PointsAdvResult getPointsAdvResult() {
		return pointsAdvResult;
	}
	public void setPointsAdvResult(PointsAdvResult pointsAdvResult) {
		this.pointsAdvResult = pointsAdvResult;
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
	public List<PointsAdvResultShowtimes> getShowtimes() {
		return showtimes;
	}
	public void setShowtimes(List<PointsAdvResultShowtimes> showtimes) {
		this.showtimes = showtimes;
	}
	/**
	 * Uses the in-memory showtimes list only to log its size. The result comes from a database
	 * query on PointsAdvResultShowtimes rows whose link column equals this object's id and whose
	 * starttime is strictly before and endtime strictly after the current epoch second, so only
	 * showtimes already saved against this id can match. Example: at 2000500 ms the bound is 2000;
	 * a row spanning 1999 to 2001 is returned, but one starting at 2000 is not.
	 */
	public List<PointsAdvResultShowtimes> getAvailablePointsAdvpicitemstimes(){
			LogDebug.i("DonlistPo", "" + showtimes.size());
			return DataSupport.where("pointsadvresultcontentmsg_id = ? AND " +
					"starttime < ? AND endtime > ?", String.valueOf(id),
					String.valueOf(System.currentTimeMillis() / 1000l),
					String.valueOf(System.currentTimeMillis() / 1000l))
					.find(PointsAdvResultShowtimes.class);
	}
}
