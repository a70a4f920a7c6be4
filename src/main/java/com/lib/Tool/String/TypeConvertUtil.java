package com.lib.Tool.String;

public class TypeConvertUtil {
    /**
     * true gives "1", false gives "0".
     */
    public static String booleanToIntString(boolean value) {
        return value ? "1" : "0";
    }
}
