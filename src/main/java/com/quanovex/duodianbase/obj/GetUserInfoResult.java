/*
 * Combines a ResultMsg, a PersonalInfo and a PointsInfo, each created at construction, so the
 * getters never return null unless a setter stores null. LitePal can save the whole object.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/*
        获取个人信息结果返回
 */

public class GetUserInfoResult extends DataSupport
{
    private ResultMsg resultMsg = new ResultMsg();

    private PersonalInfo mainAccMsg = new PersonalInfo();

    private PointsInfo pointsInfo = new PointsInfo();

    public ResultMsg getResultMsg()
    {
        return resultMsg;
    }

    public void setResultMsg( ResultMsg resultMsg )
    {
        this.resultMsg = resultMsg;
    }

    public PersonalInfo getMainAccMsg()
    {
        return mainAccMsg;
    }

    public void setMainAccMsg( PersonalInfo mainAccMsg )
    {
        this.mainAccMsg = mainAccMsg;
    }

    public PointsInfo getPointsInfo()
    {
        return pointsInfo;
    }

    public void setPointsInfo( PointsInfo pointsInfo )
    {
        this.pointsInfo = pointsInfo;
    }
}
