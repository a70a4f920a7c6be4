/*
 * Locally stored activity entry. LitePal's DataSupport base adds the save and query methods, and
 * viewtime is the only field with a setter.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * 热门活动，保存在本地。viewtime 为 0 表示还未查看。
 */
public class ActiveResultContentMsg extends DataSupport {
    private int activeid;
    private String title;
    private String tip;
    private String url;
    private long viewtime;

    public int getActiveid() {
        return activeid;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public long getViewtime() {
        return viewtime;
    }

    /**
     * Changing the field only affects the stored row once it is saved through DataSupport.
     */
    public void setViewtime(long viewtime) {
        this.viewtime = viewtime;
    }
}
