/*
 * Read-only, Serializable record of one shared link: its title, link, image, creation time and
 * three counters.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;

/**
 * 分享达人：我分享过的一条链接。createDate 为秒级时间戳。
 */
public class ShareDetail implements Serializable {
    private String title;
    private String shareUrl;
    private String imgurl;
    /**
     * Widen to long before multiplying by 1000 for TimeUtils, because an int product of current
     * timestamps overflows.
     */
    private int createDate;
    private int peopleCount;
    private int readCount;
    private int shareCount;

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getCreateDate() {
        return createDate;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }
}
