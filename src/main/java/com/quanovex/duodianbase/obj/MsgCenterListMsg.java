package com.quanovex.duodianbase.obj;

/**
 * 消息中心列表的一条，只作列表元素类型
 */
public class MsgCenterListMsg {
}
