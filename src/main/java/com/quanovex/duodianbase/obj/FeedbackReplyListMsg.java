/*
 * Stored row of the feedback list, read through getters; msgtype is a string, so it is compared
 * against "1" or "2", not numbers.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * 反馈回复列表的一条，保存在本地。msgtype：1 反馈，2 网络日志。
 */
public class FeedbackReplyListMsg extends DataSupport {
    private String time;
    private String msgtype;
    private String content;

    public String getTime() {
        return time;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getContent() {
        return content;
    }
}
