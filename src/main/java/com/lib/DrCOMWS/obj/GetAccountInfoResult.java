/*
 * Holds an Opret status and a RegisterUserInfo, both null until their setters run.
 */
package com.lib.DrCOMWS.obj;

public class GetAccountInfoResult {

    private Opret opret;

    private RegisterUserInfo userinfo;

    public Opret getOpret() {
        return opret;
    }

    public void setOpret(Opret opret) {
        this.opret = opret;
    }

    public RegisterUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(RegisterUserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
