/*
 * Pairs a ResultMsg status with a share URL string; both stay null until their setters run.
 */
package com.quanovex.duodianbase.obj;

public class MakeShareResult {
    private ResultMsg resultMsg;
    private String shareUrl;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
