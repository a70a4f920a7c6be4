package com.lib.Tool;

import android.content.Context;

import java.util.Locale;

public class LanguageManagement {
    /**
     * The system language for a "lang=" parameter, e.g. "zh-CN", or "en" when no country is set.
     */
    public static String getSysLanguageUrlStr(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        return country.length() == 0 ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
