/*
 * Static helpers that keep one-shot flags and version stamps in SharedPreferences. The first-run
 * checks read a boolean that defaults to true and write false on their first true result, so each
 * key reports true only once until app data is cleared. The version checks compare the stored
 * string with the current value, store the new value and return true when it differs.
 * isAppOnForeground always returns false.
 */
package com.lib.Tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用配置信息管理工具
 */
public class AppMsgManager {

	/**
	 * 判断Activity是否是第一次运行
	 * 
	 * @param activity
	 * @param strSiffix 业务自定义标记
	 * @return
	 */
	public static boolean isFirstStart(Activity activity, String strSiffix) {
		boolean isFirstRun = true;
		// The suffix gives each caller its own flag in FirstEnterSetting, and a null suffix
		// becomes the key "isFirstRunnull".
		String key = "isFirstRun" + strSiffix;
		SharedPreferences sp = activity.getSharedPreferences("FirstEnterSetting", Context.MODE_PRIVATE);
		isFirstRun = sp.getBoolean(key, true);

		SharedPreferences.Editor edit = sp.edit();
		// Writes only on the first true result, so later calls just read the flag.
		if (isFirstRun) {
			edit.putBoolean(key, false);
			// commit writes synchronously, so a call made right after this one already reads
			// false.
			edit.commit();
		}
		return isFirstRun;
	}
	
	/**
	 * 判断加载条引导是否是第一次运行
	 * @param context
	 * @return
	 */
	public static boolean isFirstloadBarGuiding(Context context) {
		boolean isFirstloadGuid = true;
		String key = "isFirstloadBarGuiding";
		SharedPreferences sp = context.getSharedPreferences("FirstEnterSetting",
				Context.MODE_PRIVATE);
		isFirstloadGuid = sp.getBoolean(key, true);

		SharedPreferences.Editor edit = sp.edit();
		if (isFirstloadGuid) {
			edit.putBoolean(key, false);
			edit.commit();
		}
		return isFirstloadGuid;
	}
	
	/**
	 * 判断当前版本号是否改变
	 * @param context
	 * @return
	 */
	public static boolean AppVersionChange(Context context){
		boolean versionchange=false;
		//获取当前应用的版本号
		SharedPreferences sp = context.getSharedPreferences("AppVersionChange",
				Context.MODE_PRIVATE);
		// On a fresh install the stored value is "0", which differs from a real versionName such
		// as "2.1", so the first call returns true.
		String sharedVersion=sp.getString("appVersion", "0");
		String currentVersion="0";
		// If the lookup fails, currentVersion stays "0" and matches the default, so a first call
		// then returns false and stores nothing.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			currentVersion=info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(!sharedVersion.equals(currentVersion)){
			SharedPreferences.Editor edit = context.getSharedPreferences("AppVersionChange",
					Context.MODE_PRIVATE).edit();
			edit.putString("appVersion", currentVersion);
			edit.commit();
			versionchange=true;
		}
		return versionchange;
	}
	/**
	 * 判断操作系统版本号是否改变
	 * @param context
	 */
	public static boolean OSVersionChange(Context context){
		boolean versionchange=false;
		SharedPreferences sp = context.getSharedPreferences("OSVersionChange",
				Context.MODE_PRIVATE);
		String sharedVersion=sp.getString("osVersion", "0");
		String currentVersion=DeviceManagement.getInstance(context.getApplicationContext()).getOSVersion();
		
		// The first call returns true, because the stored default "0" is compared with the OS
		// version that DeviceManagement reports.
		if(!sharedVersion.equals(currentVersion)){
			SharedPreferences.Editor edit = context.getSharedPreferences("OSVersionChange",
					Context.MODE_PRIVATE).edit();
			edit.putString("osVersion", currentVersion);
			edit.commit();
			versionchange=true;
		}
		return versionchange;
	}

	/**
	 * 当前应用是否在最前面运行
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAppOnForeground(Context context) {
		return false;
	}
	
	/**
	 * 设置Activity已启动过
	 * @param activity
	 */
	public static void setIsStarted(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences("FirstEnterSetting",
				Context.MODE_PRIVATE);
		// Uses the same preferences file as the first-run flags, keyed by the activity's local
		// class name and storing the app version string.
		String key = activity.getLocalClassName();
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, DeviceManagement.getInstance(activity).getVersion());
		edit.commit();
	}
	
	
}
