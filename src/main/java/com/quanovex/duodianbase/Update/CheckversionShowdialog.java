/*
 * Version-check variant that runs a VersionController check with only the dialog flag set, so an
 * available update is offered in a confirm dialog that downloads and opens the APK.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

public class CheckversionShowdialog extends CheckversionSuper{
	
	//根据版本信息展对话框
		private Context mContext;
		public CheckversionShowdialog( Context context) {
			mContext = context;
		}

		@Override
		public void getNewVersion() {
			VersionController mversionController = new VersionController(mContext);
			mversionController.CheckVersion(true,false,false);
		}	
		@Override
		public void getNewVersion(Object obj) {
			
		}

}
