/*
 * Maps a type code to the matching CheckversionSuper subclass, each built with the given context;
 * callers then start the check with getNewVersion on the result.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

public class CheckversionFactory {
	
	public final static int TYPE_SHOWNOTIFY=0;
	public final static int TYPE_CODE=1;
	public final static int TYPE_DOWNLOADINBACKGROUND=2;
	public final static int TYPE_SHOWDIALOG=3;						
	public final static int TYPE_FROMPUSH=4;
	
	/**
	 * Any type outside 0 to 4 falls to the default branch and returns null, so callers that call
	 * getNewVersion directly on the result must pass one of the TYPE_ constants.
	 */
	public static CheckversionSuper CreatCheckversion(Context context,int type){
		CheckversionSuper mCheckversionSuper=null;
		switch (type) {
		case TYPE_SHOWNOTIFY://根据版本信息显示通知栏
			mCheckversionSuper=new CheckversionAndShowNotify(context); 
			break;
		case TYPE_CODE://获得版本信息
			mCheckversionSuper=new CheckversionCode(context); 
			break;
		case TYPE_DOWNLOADINBACKGROUND://根据版本信息在后台下载apk，然后发送安装的通知
			mCheckversionSuper=new CheckversionDownloadInBackground(context); 
			break;
		case TYPE_SHOWDIALOG://根据版本信息展对话框
			mCheckversionSuper=new CheckversionShowdialog(context); 
			break;
		case TYPE_FROMPUSH://推送过
			mCheckversionSuper=new CheckversionFromPush(context); 
			break;
		default:
			break;
		}
		
		return mCheckversionSuper;
	}

}
