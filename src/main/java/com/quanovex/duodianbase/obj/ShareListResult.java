/*
 * Holds a ResultMsg status, a list of ShareDetail entries and a lastid string; all three start
 * null.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

public class ShareListResult {
    private ResultMsg resultMsg;
    private List<ShareDetail> shareList;
    /**
     * Returned unchanged by getLastid; the setter's parameter is named last.
     */
    private String lastid;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<ShareDetail> getShareList() {
        return shareList;
    }

    public void setShareList(List<ShareDetail> shareList) {
        this.shareList = shareList;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String last) {
        this.lastid = last;
    }
}
