/*
 * LitePal-persisted login response combining a ResultMsg status, an SsoMsg with account details, a
 * PersonalInfo main-account record, a new-user flag and points data held both as a PointsInfo
 * object and as a string.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class PassportLoginResult extends DataSupport {
    /**
     * The status, SSO and main-account objects are created eagerly, so their getters return
     * non-null until a setter replaces one with null.
     */
    private ResultMsg resultMsg = new ResultMsg();
    private SsoMsg ssoMsg = new SsoMsg();
    private PersonalInfo mainAccMsg = new PersonalInfo();
    /**
     * Int flag that defaults to 0 until set.
     */
    private int isNewUser;
    /**
     * No initializer, so this stays null until setPointsinfo runs; the points string is kept
     * separately.
     */
    private PointsInfo pointsinfo;
    private String points;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }

    public SsoMsg getSsoMsg() {
        return ssoMsg;
    }

    public void setSsoMsg(SsoMsg ssoMsg) {
        this.ssoMsg = ssoMsg;
    }

    public PersonalInfo getMainAccMsg() {
        return mainAccMsg;
    }

    public void setMainAccMsg(PersonalInfo mainAccMsg) {
        this.mainAccMsg = mainAccMsg;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public PointsInfo getPointsinfo() {
        return pointsinfo;
    }

    public void setPointsinfo(PointsInfo pointsinfo) {
        this.pointsinfo = pointsinfo;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
