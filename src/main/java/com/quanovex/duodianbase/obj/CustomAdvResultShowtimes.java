/*
 * LitePal row for one display window of a custom advert, linked many-to-one to its
 * CustomAdvResultContentMsg; it is Serializable and has no accessors.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 自定义广告的一个展示时段，starttime/endtime 为秒级时间戳。
 */
public class CustomAdvResultShowtimes extends DataSupport implements Serializable {
    // 多对一关联，即外键 customadvresultcontentmsg_id
    private CustomAdvResultContentMsg customAdvResultContentMsg;
    private long starttime;
    private long endtime;
}
