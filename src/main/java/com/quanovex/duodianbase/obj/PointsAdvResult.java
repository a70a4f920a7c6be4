/*
 * LitePal-persisted container of point-ad content items, tagged with an id and a portal id, that
 * can narrow its items to those with at least one stored showtime window open at the current
 * moment.
 */
package com.quanovex.duodianbase.obj;

import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PointsAdvResult extends DataSupport {
	private int id;
	private Opret opret = new Opret();
	private String portalId;
	/**
	 * Starts empty; the filter below iterates this in-memory list, so it must be filled before
	 * filtering.
	 */
	private List<PointsAdvResultContentMsg> items = new ArrayList<>();
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPortalId() {
		return portalId;
	}
	public void setPortalId(String ssoAccount) {
		this.portalId = ssoAccount;
	}

	public List<PointsAdvResultContentMsg> getItems() {
		return items;
	}
	public void setItems(List<PointsAdvResultContentMsg> items) {
		this.items = items;
	}

	/**
	 * For each item, queries stored PointsAdvResultShowtimes rows linked by that item's id whose
	 * starttime is before and endtime after the current epoch second, and keeps the item if any
	 * row matches. Items keep their order in a new list. Example: at 1000500 ms the bound is 1000;
	 * a row from 900 to 1100 keeps its item, one ending at 1000 does not.
	 */
	public List<PointsAdvResultContentMsg> getAvailablePointsAdvpicitems(){
        LogDebug.i("DonlistPo", "" + items.size());
        List<PointsAdvResultContentMsg> itemsAvailable = new ArrayList<PointsAdvResultContentMsg>();
		for (int i=0; i<items.size(); ++i){
		    List<PointsAdvResultShowtimes> mItems =
                    DataSupport.where("pointsadvresultcontentmsg_id = ? AND " +
                        "starttime < ? AND endtime > ?", String.valueOf(items.get(i).getId()),
                        String.valueOf(System.currentTimeMillis() / 1000l),
                        String.valueOf(System.currentTimeMillis() / 1000l))
                        .find(PointsAdvResultShowtimes.class);
            if (mItems != null && mItems.size() > 0){
                itemsAvailable.add(items.get(i));
            }
		}
		return itemsAvailable;
	}
}
