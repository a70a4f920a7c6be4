/*
 * Version-check variant that runs a VersionController check with only the third flag,
 * isNeedDownLoadInBackground, set; it requests neither a dialog nor a notification.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

public class CheckversionDownloadInBackground extends CheckversionSuper{
	//根据版本信息在后台下载apk，然后发送安装的通知
	private Context mContext;
	public CheckversionDownloadInBackground( Context context) {
		mContext = context;
	}
	@Override
	public void getNewVersion() {
		VersionController mversionController = new VersionController(mContext);
		mversionController.CheckVersion(false,false,true);
		
	}
	
	@Override
	public void getNewVersion(Object obj) {
		
	}

}
