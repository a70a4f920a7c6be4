package com.lib.Tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * e.g. "2024-03-01 08:05:09".
     */
    public static String gettDateFromStr(long millis) {
        return new SimpleDateFormat(PATTERNS[0], Locale.US).format(new Date(millis));
    }

    /**
     * e.g. "2024-03-01".
     */
    public static String gettDateFromStrYMD(long millis) {
        return new SimpleDateFormat(PATTERNS[2], Locale.US).format(new Date(millis));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", or a number of
     * milliseconds (how the database keeps a Date). Anything else gives null.
     */
    public static Date getDateDMYHMS(String str) {
        if (str == null) {
            return null;
        }
        str = str.trim();
        if (str.matches("\\d{9,}")) {
            return new Date(Long.parseLong(str));
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(str);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }
}
