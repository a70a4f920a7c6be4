package com.lib.Tool;

import com.quadafen.Tool.R;

import org.litepal.LitePalApplication;

/**
 * Server addresses. The test build uses R.string.test_server_url (a server on this machine), the
 * release build R.string.server_url; each service sits under its own path on that base.
 */
public class HTTPGlobal {
    public static boolean IsTestVersion = true;

    /**
     * Ends in "/".
     */
    static String getServerBase(boolean isTest) {
        return LitePalApplication.getContext().getString(isTest ? R.string.test_server_url : R.string.server_url);
    }

    public static String getServiceURL() {
        return getServerBase(IsTestVersion) + "sapi/";
    }

    public static String getUpdateInfoUrl() {
        return getServerBase(IsTestVersion) + "update/";
    }

    public static String getSSOURL() {
        return getServerBase(IsTestVersion) + "sso/";
    }

    public static String getDataStatisticsURL() {
        return getServerBase(IsTestVersion) + "stat/";
    }

    /**
     * Callers append "token=...&userid=...&lang=...".
     */
    public static String getFeedbackURL() {
        return getServerBase(IsTestVersion) + "feedback/index.html?";
    }

    public static String getCreditStoreURL() {
        return getServerBase(IsTestVersion) + "creditstore/index.html";
    }

    /**
     * Callers append "?ddredirect=...".
     */
    public static String getDuibaServiceURL() {
        return getServerBase(IsTestVersion) + "duiba/redirect";
    }
}
