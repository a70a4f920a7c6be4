package com.lib.DrCOMWS.obj.AD;

import org.litepal.crud.DataSupport;

/**
 * 广告图的一段展示时间（Unix 秒），经 advpicitem_id 关联 ADvPicItem
 */
public class ADPicValidTime extends DataSupport {
	private long starttime;
	private long endtime;
}
