/*
 * Holds a ResultMsg and a list of CreditDetailItem entries. Both start as new objects, so a fresh
 * instance returns an empty list rather than null, although the setters accept null.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回某时间段内的积分信息
 */

public class CreditDetailResult {
    private ResultMsg resultMsg = new ResultMsg();

    private List<CreditDetailItem> pointsList = new ArrayList<>();

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<CreditDetailItem> getPointsList() {
        return pointsList;
    }

    public void setPointsList(List<CreditDetailItem> pointsList) {
        this.pointsList = pointsList;
    }
}
