/*
 * Lazily created singleton that resolves the speed-test download URL from a string resource,
 * through the context held by DrcomwsApplicationManager.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.DrcomwsApplicationManager;

/**
 * 测速下载文件的地址，取自字符串资源 speedtest_file_url
 */
public class SpeedTestManager {
	private static SpeedTestManager mInstance;

	/**
	 * Not synchronized: the first caller creates the instance.
	 */
	public static SpeedTestManager getInstance() {
		if (mInstance == null) {
			mInstance = new SpeedTestManager();
		}
		return mInstance;
	}

	public String getTestFileURL() {
		return DrcomwsApplicationManager.mContext.getString(R.string.speedtest_file_url);
	}
}
