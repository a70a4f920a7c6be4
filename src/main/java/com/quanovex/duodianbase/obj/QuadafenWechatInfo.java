package com.quanovex.duodianbase.obj;

/**
 * SSO 绑定的微信账号，只作返回结果的字段类型
 */
public class QuadafenWechatInfo {
}
