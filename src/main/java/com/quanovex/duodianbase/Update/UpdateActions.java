/*
 * Holds the broadcast action names and extra keys shared by the update code. VersionController
 * sends NEWVERSION with the server result as JSON under KEY_VERSIONINFO, or NEWVERSION_ERROECOED
 * with the server code under KEY_ERRORCOED.
 */
package com.quanovex.duodianbase.Update;

public class UpdateActions {
	
	//定时检查版本的action
	public static final String Alarm_CHECKUPDATE = "base.Alarm_CHECKUPDATE";
	
	//网络返回版本信息的广播
	public static final String NEWVERSION = "base.Android.DrCOMWS.NEWVERSION";
		//版本信息（JSON）
		public static final String KEY_VERSIONINFO = "KEY_VERSIONINFO";
	//错误信息的广播
	public static final String NEWVERSION_ERROECOED = "base.Android.DrCOMWS.NEWVERSION_ERROECOED";
		//错误code
		public static final String KEY_ERRORCOED = "KEY_ERRORCOED";
	//后台下载的广播
	public static final String NEWVERSION_DOWNLOADINBACKGROUND = "base.NEWVERSION_DOWNLOADINBACKGROUND";
	//对话框下载的广播
	public static final String NEWVERSION_DIALOG = "base.NEWVERSION_DIALOG";
	//下载完成
	public static final String NEWVERSION_DOWNLOAD_COMLETE = "base.DrCOMWS.NEWVERSION_DOWNLOAD_COMLETE";

}
