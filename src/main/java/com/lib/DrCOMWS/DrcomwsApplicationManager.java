/*
 * Holds app-wide state in static fields that any class reads and writes directly: the
 * caller-source flag, user and online info, SSO profile strings, the current activity and the
 * application context. init, called from DrcomwsApplication.onCreate, stores the context, and
 * BaseActivity.onResume sets mCurrentActivity.
 */
package com.lib.DrCOMWS;

import android.app.Activity;
import android.content.Context;

import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;

public class DrcomwsApplicationManager {
	/**
	 * Starts at TYPE_FromOtherApp_no (-1).
	 */
	public static int isFromOtherApp = -1;//是否是第三方的APP调过来的，0是，其他不是

	public final static int TYPE_FromOtherApp_no = -1;
	public final static int TYPE_FromOtherApp_yes = 0;
	public final static int TYPE_FromOtherApp_yeshasusername = 1;

	public static UserInfo  mUserInfo;
	public static  OnlineInfo onlineInfo=new OnlineInfo();

	public static String KEY_PW_DES ="Dr.COM14";
	public static boolean IsWriteJniLog=false;//是否写jni底层日志

	public static String mSSOUsername = "";
	public static String mSSONickName = "";
	public static String mSSOPerIcon = "";
	public static boolean mIsTestVersion=false;//是否是测试版本

	/**
	 * Context对象
	 */
	public static Context mContext;
	public static Activity mCurrentActivity;

	public static AuthProtocolInfo gAuthProtocolInfo =new AuthProtocolInfo();
	public static int GET_STATUS_TIMESTAMP=30000;
	public void init(Context theContext) {
		// Keeps the application context rather than the passed one, so the static does not hold on
		// to an activity.
		mContext = theContext.getApplicationContext();
	}

}
