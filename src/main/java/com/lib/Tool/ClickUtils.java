/*
 * Filters repeated clicks with one static timestamp shared by every caller of isFastDoubleClick.
 */
package com.lib.Tool;

public class ClickUtils {
	private static long lastClickTime;

	/**
	 * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击
	 * 
	 * @return
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD < 1000) {
			return true;
		}
		// Updated only on accepted clicks: after accepting a click at 0 ms, clicks at 600 and 1200
		// ms return true and false.
		lastClickTime = time;
		return false;
	}
}
