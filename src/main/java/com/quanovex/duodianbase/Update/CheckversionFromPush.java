/*
 * Version-check variant the factory builds for TYPE_FROMPUSH; like the other CheckversionSuper
 * subclasses, it keeps the given context.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

public class CheckversionFromPush extends CheckversionSuper{
	//获得推送过的版本信息
		private Context mContext;
		public CheckversionFromPush( Context context) {
			mContext = context;
		}
		@Override
		public void getNewVersion() {
			
		}
		@Override
		public void getNewVersion(Object obj) {
			
		}
	

}
