/*
 * Write-only request base: setters fill code and account, and nothing in this class reads them
 * back.
 */
package com.quanovex.duodianbase.obj;

/**
 * QuadafenService 业务请求的公共字段：指令代码和账号。
 */
public class BaseQuadafenServiceRequest {
    private String code;
    private String account;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
