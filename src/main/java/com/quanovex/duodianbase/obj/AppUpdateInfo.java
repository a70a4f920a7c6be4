/*
 * Read-only update notice: the app name, new version, title, body text and download address,
 * exposed through getters, with nothing here that assigns them.
 */
package com.quanovex.duodianbase.obj;

/**
 * 应用升级信息
 */
public class AppUpdateInfo {
    private String appname;
    private String newversion;
    private String updatetitle;
    private String updatecontent;
    private String downloadurl;

    public String getAppname() {
        return appname;
    }

    public String getNewversion() {
        // The version is kept as a string; any comparison is left to the caller.
        return newversion;
    }

    public String getUpdatetitle() {
        return updatetitle;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
