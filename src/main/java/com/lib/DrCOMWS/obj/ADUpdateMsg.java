/*
 * LitePal record of an ad update: portal id, update time, zip MD5 and the path of index.html. Gson
 * @SerializedName maps the JSON keys appupdate and appMD5 onto updatetime and zipMD5.
 */
package com.lib.DrCOMWS.obj;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * 用做匹配AD更新返回信息的DataSupport类
 */
public class ADUpdateMsg extends DataSupport {

    /**
     * 广告的ID
     */
    private int id = 0;

    /**
     * 门户ID
     */
    private String portalid;

    /**
     * 更新时间
     */
    @SerializedName("appupdate")
    private String updatetime = "";

    /**
     * 更新zip压缩包的MD5值
     */
    @SerializedName("appMD5")
    private String zipMD5 = "";

    /**
     * 广告中index.html的路径
     */
    private String appIndex = "";


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Has no initial value, so it stays null when the JSON lacks it, unlike the empty-string
     * fields.
     */
    public String getPortalid() {
        return portalid;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }

    /**
     * Read from the JSON key appupdate, not updatetime.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Read from the JSON key appMD5, not zipMD5.
     */
    public String getZipMD5() {
        return zipMD5;
    }

    public void setZipMD5(String zipMD5) {
        this.zipMD5 = zipMD5;
    }

    /**
     * Empty rather than null until set, because the field has an initial value.
     */
    public String getAppIndex() {
        return appIndex;
    }

    public void setAppIndex(String appIndex) {
        this.appIndex = appIndex;
    }

}
