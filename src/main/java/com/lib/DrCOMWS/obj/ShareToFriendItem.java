package com.lib.DrCOMWS.obj;

/**
 * <b>程序名称</b> ShareToFriendItem
 */
public class ShareToFriendItem {
	/** 图标. */
	public int btnIcon;
    /** app名字. */
	public int btnName;
    /** 是否显示. */
	public boolean visible;
    /** 类型. */
	public String type;
    /** id. */
	public int id;

	/**
	 * All fields keep Java defaults, so type is null until set.
	 */
	public ShareToFriendItem(){
		
	}
}
