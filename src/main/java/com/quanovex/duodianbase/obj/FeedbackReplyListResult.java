/*
 * Pairs an Opret status with a list of FeedbackReplyListMsg entries; both stay null until their
 * setters run.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * 反馈回复列表的返回值
 */

public class FeedbackReplyListResult
{
    private Opret opret;

    private List<FeedbackReplyListMsg> list;

    public Opret getOpret()
    {
        return opret;
    }

    public void setOpret( Opret opret )
    {
        this.opret = opret;
    }

    public List<FeedbackReplyListMsg> getList()
    {
        return list;
    }

    public void setList( List<FeedbackReplyListMsg> list )
    {
        this.list = list;
    }
}
