package com.lib.Tool.String;

public class NullUtils {
    /**
     * True for null and for "".
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }
}
