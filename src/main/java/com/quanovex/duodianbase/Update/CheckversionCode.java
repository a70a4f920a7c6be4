/*
 * Version-check variant that runs a VersionController check with all three flags false, so the
 * result only goes out as the version or error broadcast.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

public class CheckversionCode extends CheckversionSuper{
	//获得版本信息
	private Context mContext;
	public CheckversionCode( Context context) {
		mContext = context;
	}

	@Override
	public void getNewVersion() {
		VersionController mversionController = new VersionController(mContext);
		mversionController.CheckVersion(false,false,false);
	}
	@Override
	public void getNewVersion(Object obj) {
		
	}
}
