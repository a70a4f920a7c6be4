/*
 * Pairs a ResultMsg status with a list of InviterInfo entries.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

public class InviterInfoResult {
    private ResultMsg resultMsg;
    /**
     * Starts as an empty list, so the getter returns null only after setRecommenderlist is given
     * null.
     */
    private List<InviterInfo> recommenderlist = new ArrayList<InviterInfo>();

    /**
     * The Opret-named accessors read and write the resultMsg field.
     */
    public ResultMsg getOpret() {
        return resultMsg;
    }
    public void setOpret(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }
    public List<InviterInfo> getRecommenderlist() {
        return recommenderlist;
    }
    public void setRecommenderlist(List<InviterInfo> recommenderlist) {
        this.recommenderlist = recommenderlist;
    }
}
