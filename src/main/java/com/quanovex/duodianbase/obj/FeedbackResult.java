/*
 * Holds one status field named opret but typed ResultMsg; it is null until set.
 */
package com.quanovex.duodianbase.obj;

/**
 * 反馈的结果
 */

public class FeedbackResult
{
    private ResultMsg opret;

    public ResultMsg getOpret()
    {
        return opret;
    }

    public void setOpret( ResultMsg opret )
    {
        this.opret = opret;
    }
}
