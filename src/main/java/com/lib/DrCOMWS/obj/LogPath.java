/*
 * LitePal row tying a log file path to where it was produced: ssid, redirect URL, scene type, app
 * versions, token, msgid, diagnose time and two upload flags.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

public class LogPath extends DataSupport {

    private int id = -1;

    /**
     * 唯一标识dialog
     */
    private String uuid = "";

    /**
     * log日志的文件路径
     */
    private String pathLog = "";

    /**
     * 连接AP的ssid
     */
    private String ssid = "";

    /**
     * 触发的重定向地址
     */
    private String redirectUrl = "";

    /**
     * 应用场景 login/dialog
     */
    private String type = "";

    /**
     * ssoName
     */
    private String ssoName = "";

    /**
     * 登录版本
     */
    private String appver = "";

    private String dialver = "";

    /**
     * 标识登录失败产生的日志
     */
    private String token = "";

    /**
     * 返回的msgid值,默认为-1
     */
    private int msgid = -1;

    /**
     * 返回的错误日志上传前诊断的时间
     */
    private String diagnoseDate = "";

    /**
     * 对应的日志是否上传
     */
    private Boolean isCommit = false;

    /**
     * 是否被自动上传过
     */
    private Boolean AutoCommit = false;

    /**
     * -1 until set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Any string is stored; nothing here checks it is unique.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Only the path is kept; the file is neither opened nor checked here.
     */
    public String getPathLog() {
        return pathLog;
    }

    public void setPathLog(String pathLog) {
        this.pathLog = pathLog;
    }

    /**
     * Empty until set.
     */
    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Stored as given, with no URL check.
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * The scene, "login" or "dialog"; stored without any check.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Empty until set.
     */
    public String getSsoName() {
        return ssoName;
    }

    public void setSsoName(String ssoName) {
        this.ssoName = ssoName;
    }

    /**
     * Plain text, so any version format is kept.
     */
    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getDialver() {
        return dialver;
    }

    public void setDialver(String dialver) {
        this.dialver = dialver;
    }

    /**
     * Empty by default; only a non-empty value carries a token.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stays -1 until a returned id is stored.
     */
    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    /**
     * A string, so any date format passes through unchanged.
     */
    public String getDiagnoseDate() {
        return diagnoseDate;
    }

    public void setDiagnoseDate(String diagnoseDate) {
        this.diagnoseDate = diagnoseDate;
    }

    /**
     * A Boolean object, so setCommit(null) stores null, and unboxing that result into a boolean
     * throws NullPointerException.
     */
    public Boolean getCommit() {
        return isCommit;
    }

    public void setCommit(Boolean commit) {
        isCommit = commit;
    }

    /**
     * Independent of getCommit: a row can be marked committed without being auto-committed, or the
     * reverse.
     */
    public Boolean getAutoCommit() {
        return AutoCommit;
    }

    /**
     * Also a Boolean, so null is accepted here as well.
     */
    public void setAutoCommit(Boolean autoCommit) {
        AutoCommit = autoCommit;
    }
}
