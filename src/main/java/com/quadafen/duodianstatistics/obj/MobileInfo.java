/*
 * A plain holder filled through setters and serialised field by field. systype, system and model
 * have setters only, so Java code can write them but only the JSON carries them out.
 */
package com.quadafen.duodianstatistics.obj;

/**
 * Client basics, sent by Gson as {"mobileinfo":{...}}, so the field names are the JSON keys.
 */
public class MobileInfo {
    /**
     * Every field is a String and starts as null, and Gson by default leaves null fields out. An
     * unset field is therefore missing from the JSON, not sent as null.
     */
    private String uuid;
    private String av;     //app版本
    private String token;
    private String tokentype;
    private String systype;    //2-android
    private String system;     //OS版本
    private String model;
    private String sp;     //运营商
    private String source;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokentype() {
        return tokentype;
    }

    public void setTokentype(String tokentype) {
        this.tokentype = tokentype;
    }

    /**
     * systype, system and model have no getters; serialisation is the only reader.
     */
    public void setSystype(String systype) {
        this.systype = systype;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
