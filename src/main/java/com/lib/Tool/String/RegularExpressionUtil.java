package com.lib.Tool.String;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularExpressionUtil {
    private static final Pattern SYMBOL = Pattern.compile("[\\p{P}\\p{S}]");
    // 中国大陆手机号
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern HTTP_URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+",
            Pattern.CASE_INSENSITIVE);

    /**
     * True if the text holds any punctuation or symbol character, Chinese ones included.
     */
    public static boolean isHaveSymbol(String str) {
        return str != null && SYMBOL.matcher(str).find();
    }

    public static boolean isPhoneNum(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * The first http(s) URL in the text, or null. "看这个https://a.cn/x 不错" gives "https://a.cn/x".
     */
    public static String getHttpUrl(String str) {
        if (str == null) {
            return null;
        }
        Matcher m = HTTP_URL.matcher(str);
        return m.find() ? m.group() : null;
    }
}
