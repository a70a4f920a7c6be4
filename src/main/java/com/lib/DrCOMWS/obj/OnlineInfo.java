package com.lib.DrCOMWS.obj;

/**
 * 网络状态
 */
public class OnlineInfo {
	
	/**
	 * These are the allowed loginType values. A new instance starts as LOGINTYPE_RENZHENG.
	 */
	public static final int LOGINTYPE_RENZHENG=1;
	public static final int LOGINTYPE_WEB=2;
	public static final int LOGINTYPE_SCANQR=3;
	
	public boolean isOnline = false; // 是否在线
	public int statusType = 3584; // 连接状态
	public int netstatus = -6; // 网络状态
	public int type = 0; // 连接类型
	public String name = ""; // 用户名
	/**
	 * Kept separate from name, so each is set on its own.
	 */
	public String loginAccount = ""; // 用户名
	public String time = ""; // 登录时间
	public String flow = ""; // 流量
	public String carrier = ""; // 运营商名字
	public int loginType = LOGINTYPE_RENZHENG; //登陆类型
}
