/*
 * Pairs an Opret with an int msgid.
 */
package com.lib.DrCOMWS.obj;

public class DiagnoseOpret {

    /**
     * Created eagerly, so getOpret is non-null unless setOpret(null) was called.
     */
    private Opret opret = new Opret();

    /**
     * 提交日志的id
     */
    private int msgid;

    public Opret getOpret() {
        return opret;
    }

    public void setOpret(Opret opret) {
        this.opret = opret;
    }

    /**
     * 0 until set.
     */
    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }
}
