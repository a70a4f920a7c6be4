/*
 * LitePal-persisted entry holding a frequency, tip text, an id, a URL, a shown-times counter and a
 * delete flag; extending DataSupport maps each instance to a table row.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * 多点间广告内容元素
 * */
public class OtherPlatItem extends DataSupport{

	private int frequency;
	private String tips;
	private int ad_id;
	private String ad_url;
    /**
     * Starts at 0 and changes only through setShowedTimes; nothing in this class compares it with
     * frequency.
     */
    private int showedTimes;
    /**
     * Read and written through isNeedDelete and setNeedDelete; it defaults to false.
     */
    private boolean isNeedDelete;


    public int getShowedTimes() {
        return showedTimes;
    }

    public void setShowedTimes(int showedTimes) {
        this.showedTimes = showedTimes;
    }

    public boolean isNeedDelete() {
        return isNeedDelete;
    }

    public void setNeedDelete(boolean isNeedDelete) {
        this.isNeedDelete = isNeedDelete;
    }

    /**
     * The accessor names use Ad_Id while the field is ad_id.
     */
    public int getAd_Id() {
		return ad_id;
	}
	public void setAd_Id(int ad_id) {
		this.ad_id = ad_id;
	}
	public String getAd_url() {
		return ad_url;
	}
	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public int getFrequency() {
		return frequency;
	}
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
}
