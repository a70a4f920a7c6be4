package com.quanovex.duodianbase.obj;

/**
 * 接口返回的结果标志，opflag 为 "1" 表示成功。
 */
public class ResultMsg {
    private String opflag = "";

    public String getOpflag() {
        return opflag;
    }
}
