/*
 * Pairs an Opret status with a list of FeedbackReplyDetailMsg entries; both stay null until their
 * setters run.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * 反馈回复内容的返回值
 */

public class FeedbackReplyContentResult
{
    private Opret opret;

    private List<FeedbackReplyDetailMsg> list;

    public Opret getOpret()
    {
        return opret;
    }

    public void setOpret( Opret opret )
    {
        this.opret = opret;
    }

    public List<FeedbackReplyDetailMsg> getList()
    {
        return list;
    }

    public void setList( List<FeedbackReplyDetailMsg> list )
    {
        this.list = list;
    }
}
