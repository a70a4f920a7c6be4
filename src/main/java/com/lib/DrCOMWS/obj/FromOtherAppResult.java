/*
 * Wraps one UserInfo, null until setUserInfo; the field is userinfo while the accessors say
 * UserInfo.
 */
package com.lib.DrCOMWS.obj;

public class FromOtherAppResult {

    private UserInfo userinfo;

    public UserInfo getUserInfo() {
        return userinfo;
    }

    public void setUserInfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
