/*
 * Bean of device, app and account values, every field a String that starts empty. No field is
 * validated or derived from another, and each getter returns what its setter last stored.
 */
package com.lib.DrCOMWS.obj;

/**
 * ● Description: baseinfo字段相关的实体类
 */
public class Baseinfo {

    /**
     * 学校接口相关的数据
     */
    private String schoolinfo = "";

    /**
     * 手机UUID,
     */
    private String uuid = "";

    /**
     * token,
     */
    private String token = "";

    /**
     * appid
     */
    private String appid = "";

    /**
     * 登录的版本号
     */
    private String appver = "";

    /**
     * 系统类型
     */
    private String systype = "";

    /**
     * 运行系统版本
     */
    private String system = "";

    /**
     * 手机型号
     */
    private String model = "";

    /**
     * 运营商类型
     */

    private String sp = "";

    /**
     * 手机电话号码
     */
    private String number = "";

    /**
     * 是否开启推送
     */
    private String ispush = "";

    /**
     * 拓展字段
     */
    private String extendinfo = "";

    /**
     * 系统版本
     */
    private String systemversion = "";

    /**
     * 门户ID
     */
    private String portalid = "";

    /**
     * 学校ID
     */
    private String schoolid = "";

    /**
     * 登录账号
     */
    private String loginaccount = "";

    /**
     * drcom账号
     */
    private String drcomaccount = "";

    /**
     * 获取getUuid
     *
     * @return the uuid
     */
    public String getUuid() {
        // Empty until setUuid runs; no UUID is generated here.
        return uuid;
    }

    /**
     * 获取getSchoolinfo
     *
     * @return schoolinfo
     */
    public String getSchoolinfo() {
        // Kept as one string and never parsed into separate values.
        return schoolinfo;
    }

    /**
     * 设置 schoolinfo
     *
     * @param schoolinfo schoolinfo
     */
    public void setSchoolinfo(String schoolinfo) {
        this.schoolinfo = schoolinfo;
    }

    /**
     * 设置 uuid
     *
     * @param uuid uuid
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returned as stored, empty by default.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Plain text, so any version format passes through unchanged.
     */
    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getSystype() {
        return systype;
    }

    public void setSystype(String systype) {
        this.systype = systype;
    }

    /**
     * Separate from systemversion; neither setter updates the other.
     */
    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Free text; nothing maps it to a fixed set of values.
     */
    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    /**
     * Stored as given, with no format check.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * A string, not a boolean, so any text is accepted.
     */
    public String getIspush() {
        return ispush;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    /**
     * Carried as an opaque string.
     */
    public String getExtendinfo() {
        return extendinfo;
    }

    public void setExtendinfo(String extendinfo) {
        this.extendinfo = extendinfo;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }

    /**
     * Independent of schoolid; the two are never compared here.
     */
    public String getPortalid() {
        return portalid;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    /**
     * Separate from drcomaccount; neither setter copies into the other.
     */
    public String getLoginaccount() {
        return loginaccount;
    }

    public void setLoginaccount(String loginaccount) {
        this.loginaccount = loginaccount;
    }

    /**
     * Empty until setDrcomaccount runs.
     */
    public String getDrcomaccount() {
        return drcomaccount;
    }

    public void setDrcomaccount(String drcomaccount) {
        this.drcomaccount = drcomaccount;
    }
}
