/*
 * LitePal row whose only field is the msgid of the feedback it belongs to, set through its one
 * setter.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * 反馈回复详情的一条，按所属反馈的 msgid 保存在本地。
 */
public class FeedbackReplyDetailMsg extends DataSupport {
    private String msgid;

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
