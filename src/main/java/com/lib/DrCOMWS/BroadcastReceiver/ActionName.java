/*
 * Gathers the app's custom broadcast action strings as constants, so senders and receivers match
 * on identical text. GeneralReceiver compares incoming actions against STARTAPP and
 * MTAServiceKilled, and FluxTimeService sends MTAServiceKilled when it is destroyed.
 */
package com.lib.DrCOMWS.BroadcastReceiver;

public class ActionName {

    /**
     * Actions are matched with equals, so changing a value breaks any place that registers or
     * sends the old string.
     */
    public static final String FIVE_MINUTE = "com.quadafen.Android.DrCOMWS.5minute";//五分钟定时广播
    public static final String STARTAPP = "com.quadafen.Android.DuoDian.STARTAPP";//开启程序发出的广播
    public static final String NEWVERSION_DIALOG = "com.quadafen.Android.DrCOMWS.NEWVERSION_DIALOG";//新版本弹窗提示更新
    public static final String NEWVERSION = "com.quadafen.Android.DrCOMWS.NEWVERSION";//新版本提示更新
    public static final String NEWVERSION_DOWNLOADINBACKGROUND = "com.quadafen.Android.DrCOMWS.NEWVERSION_DOWNLOADINBACKGROUND";//新版本后台下载apk
    public static final String NEWVERSION_DOWNLOAD_COMLETE = "com.quadafen.Android.DrCOMWS.NEWVERSION_DOWNLOAD_COMLETE";//新版本下载完成
    public static final String GETLOGINSTATUS = "com.quadafen.Android.DrCOMWS.GETLOGINSTATUS";//获取登录状态
    public static final String REFLASHDATA = "com.quadafen.Android.DrCOMWS.Tool.Main.reflashdata";// 刷新首页数据
    public static final String Alarm = "com.quadafen.Android.DrCOMWS.MTAAlarm";
    public static final String Alarm_CHECKUPDATE = "com.quadafen.Android.DuoDian.Alarm_CHECKUPDATE";
    /**
     * Sent by FluxTimeService.onDestroy and only logged by GeneralReceiver.
     */
    public static final String MTAServiceKilled = "com.quadafen.Android.DrCOMWS.MTAServiceKilled";
    public static final String MTA_SUMMIT = "com.quadafen.Android.DrCOMWS.MTA_SUMMIT";
}
