/*
 * Numbers the credit missions for sharing the app, one int per share target; the values run
 * consecutively from 8 to 13, so WeChat friends through SMS each get a distinct code.
 */
package com.quanovex.duodianbase.Global;

public class CreditDefine {

	/**
	 * 分享给微信好友
	 */
	public static final int CREDIT_MISSION_SHAREAPP_WEIXIN_FRIENDS=8;
	/**
	 * 分享给微信朋友圈
	 */

	public static final int CREDIT_MISSION_SHAREAPP_WEIXIN_CIRCLE=9;
	/**
	 * 分享给qq好友
	 */
	public static final int CREDIT_MISSION_SHAREAPP_QQ_FRIENDS =10;
	/**
	 * 分享到qq空间
	 */
	public static final int CREDIT_MISSION_SHAREAPP_QQ_ZONE=11;

	/**
	 * 分享到Email
	 */
	public static final int CREDIT_MISSION_SHAREAPP_EMAIL=12;


	/**
	 * 分享到sms
	 */
	public static final int CREDIT_MISSION_SHAREAPP_SMS=13;
	
}
