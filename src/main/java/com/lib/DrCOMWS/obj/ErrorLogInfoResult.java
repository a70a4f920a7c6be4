/*
 * Pairs an Opret status with the id returned for the log.
 */
package com.lib.DrCOMWS.obj;

/**
 * 错误日志上传的返回值
 */
public class ErrorLogInfoResult {

    /**
     * No initial value, so this is null until set, unlike DiagnoseOpret.
     */
    private Opret opret;

    /**
     * 提交日志的id
     */
    private String lastinsertid;

    public Opret getOpret() {
        return opret;
    }

    public void setOpret(Opret opret) {
        this.opret = opret;
    }

    /**
     * A String here, while DiagnoseOpret keeps its id as an int.
     */
    public String getLastinsertid() {
        return lastinsertid;
    }

    public void setLastinsertid(String lastinsertid) {
        this.lastinsertid = lastinsertid;
    }

}
