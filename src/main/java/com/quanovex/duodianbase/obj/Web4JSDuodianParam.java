/*
 * Plain data holder for parameters exchanged with web pages. Each field has a getter and a setter
 * and no other logic, and every field except protocolver stays null until it is set.
 */
package com.quanovex.duodianbase.obj;

/**
 * 与web交互所需的DuodianParam
 */
public class Web4JSDuodianParam {
    /**
     * The only field with a default, "1.7", which setProtocolver can replace.
     */
    private String protocolver = "1.7";//协议版本号
    private String portalid;//学校ID
    private String portalname;
    private String portalaccount;//校园账号
    private String ssoaccount;//sso账号
    private String ssoaccesstoken;//sso登录凭证
    private String ssowxunionid;//微信unionid
    private String deviceuuid;//设备标识
    private String invitationcode;//邀请码
    private String nickname;//昵称
    private String idfa;

    public String getPortalid() {
        return portalid;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }

    public String getPortalname() {
        return portalname;
    }

    public void setPortalname(String portalname) {
        this.portalname = portalname;
    }

    public String getPortalaccount() {
        return portalaccount;
    }

    public void setPortalaccount(String portalaccount) {
        this.portalaccount = portalaccount;
    }

    public String getSsoaccount() {
        return ssoaccount;
    }

    public void setSsoaccount(String ssoaccount) {
        this.ssoaccount = ssoaccount;
    }

    public String getSsoaccesstoken() {
        return ssoaccesstoken;
    }

    public void setSsoaccesstoken(String ssoaccesstoken) {
        this.ssoaccesstoken = ssoaccesstoken;
    }

    public String getSsowxunionid() {
        return ssowxunionid;
    }

    public void setSsowxunionid(String ssowxunionid) {
        this.ssowxunionid = ssowxunionid;
    }

    public String getProtocolver() {
        return protocolver;
    }

    public String getDeviceuuid() {
        return deviceuuid;
    }

    public void setDeviceuuid(String deviceuuid) {
        this.deviceuuid = deviceuuid;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public void setInvitationcode(String invitationcode) {
        this.invitationcode = invitationcode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProtocolver(String protocolver) {
        this.protocolver = protocolver;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }
}
