/*
 * Version-check variant whose getNewVersion asks a new VersionController for a check with only the
 * notification flag set, so an available update is shown in the status bar.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

public class CheckversionAndShowNotify extends CheckversionSuper{
	
	//根据版本信息显示通知栏
		private Context mContext;
		public CheckversionAndShowNotify( Context context) {
			mContext = context;
		}

		@Override
		public void getNewVersion() {
			VersionController mversionController = new VersionController(mContext);
			mversionController.CheckVersion(false,true,false);
		}	
		@Override
		public void getNewVersion(Object obj) {
			
		}
}
