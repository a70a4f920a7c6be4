package com.quanovex.duodianbase.obj;

/**
 * SSO 主账号，只作返回结果的字段类型
 */
public class MainAccont {
}
