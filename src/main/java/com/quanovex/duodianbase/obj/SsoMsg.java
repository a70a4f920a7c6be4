/*
 * Groups a MainAccont record with a QuadafenWechatInfo record. Neither is created here, so both
 * getters return null until set, even though PassportLoginResult creates its SsoMsg eagerly.
 */
package com.quanovex.duodianbase.obj;

public class SsoMsg {
    private MainAccont mainAccount;
    private QuadafenWechatInfo wxAccount;

    public MainAccont getMainAccount() {
        return mainAccount;
    }

    public void setMainAccount(MainAccont mainAccount) {
        this.mainAccount = mainAccount;
    }

    public QuadafenWechatInfo getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(QuadafenWechatInfo wxAccount) {
        this.wxAccount = wxAccount;
    }
}
