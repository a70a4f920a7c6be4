/*
 * LitePal row for one display window of a points advert, linked many-to-one to its
 * PointsAdvResultContentMsg; it is Serializable and has no accessors.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 积分广告的一个展示时段，starttime/endtime 为秒级时间戳。
 */
public class PointsAdvResultShowtimes extends DataSupport implements Serializable {
    // 多对一关联，即外键 pointsadvresultcontentmsg_id
    private PointsAdvResultContentMsg pointsAdvResultContentMsg;
    private long starttime;
    private long endtime;
}
