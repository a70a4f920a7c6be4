/*
 * Five String fields with getters and setters, each null until set.
 */
package com.lib.DrCOMWS.obj;

/**
 * 激活的信息
 */
public class DAactive {

    private String os;

    private String ts;

    private String tokenid;

    private String av;

    private String ch;

    /**
     * Returns null, not empty, before setOs, unlike the beans here that start fields as empty
     * strings.
     */
    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }
}
