/*
 * Result flags that all start as empty strings, so a getter returns "" for any field that nothing
 * has assigned.
 */
package com.quanovex.duodianbase.obj;

/**
 * 接口返回的结果标志，opflag 为 "1" 表示成功。SSO 的结果另有 code（见 ResultCodeSSO）和提示 msg。
 */
public class ResultMsg {
    private String opflag = "";
    private String code = "";
    private String msg = "";

    public String getOpflag() {
        return opflag;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
