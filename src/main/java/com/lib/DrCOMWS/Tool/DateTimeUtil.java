/*
 * Formats a minute count as a day/hour/minute phrase.
 */
package com.lib.DrCOMWS.Tool;

public class DateTimeUtil {
	/**
	 * 分钟数转"X天X小时X分钟"，高位为 0 时省略，如 "75" 为 "1小时15分钟"；空串按 0 分钟
	 */
	public static String minConvertDayHourMin(String min) {
		// Fractional input is truncated toward zero, so "90.9" becomes 90, which gives "1小时30分钟".
		// Non-numeric text throws NumberFormatException.
		long total = (min == null || min.trim().equals("")) ? 0 : (long) Double.parseDouble(min.trim());
		long day = total / (24 * 60);
		long hour = total % (24 * 60) / 60;
		long minute = total % 60;
		StringBuilder sb = new StringBuilder();
		if (day > 0) {
			sb.append(day).append("天");
		}
		// Hours are still shown when days are present, even if zero: 1440 gives "1天0小时0分钟".
		if (day > 0 || hour > 0) {
			sb.append(hour).append("小时");
		}
		sb.append(minute).append("分钟");
		return sb.toString();
	}
}
