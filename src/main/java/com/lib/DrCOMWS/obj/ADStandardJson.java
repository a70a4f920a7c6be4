/*
 * Holds a picture count and a list of ADStandard items, with plain getters and setters.
 */
package com.lib.DrCOMWS.obj;

import java.util.ArrayList;
import java.util.List;

public class ADStandardJson {

    /**
     * 图片数量
     */
    private int piccount;

    /**
     * 单个广告实体
     */
    private List<ADStandard> data = new ArrayList<ADStandard>();

    public int getPiccount() {
        return piccount;
    }

    public void setPiccount(int piccount) {
        this.piccount = piccount;
    }

    /**
     * Starts as an empty list, so this is non-null until setData is passed null.
     */
    public List<ADStandard> getData() {
        return data;
    }

    public void setData(List<ADStandard> data) {
        this.data = data;
    }
}
