/*
 * Formats millisecond timestamps, or the current clock, as fixed text patterns in the device's
 * default time zone, and parses text back into milliseconds. Each formatting method goes through
 * one private helper that builds a new SimpleDateFormat for every call.
 */
package com.quanovex.duodianbase.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具。时间戳参数均为毫秒。
 */
public class TimeUtils {

    private static String format(String pattern, long millis) {
        // A formatter built per call is never shared between threads, which matters because
        // SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // 当前时间 HH:mm
    public static String getTimeShort2() {
        return format("HH:mm", System.currentTimeMillis());
    }

    // 当前小时 HH（24小时制）
    public static String getTimeShort2hour() {
        return format("HH", System.currentTimeMillis());
    }

    // 当前分钟 mm
    public static String getTimeShort2minute() {
        return format("mm", System.currentTimeMillis());
    }

    // yyyy-MM-dd HH:mm:ss
    public static String stampToDate(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    // yyyy-MM-dd HH:mm
    public static String stampToDate3(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    // yyyy-MM-dd HH:mm
    public static String timet(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    // 按 pattern 解析 date，返回毫秒时间戳；无法解析时返回 0
    public static Long getTimeStamp(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            // Only a ParseException becomes 0; a null date or pattern, or an invalid pattern,
            // still throws out of this method.
            return 0L;
        }
    }
}
