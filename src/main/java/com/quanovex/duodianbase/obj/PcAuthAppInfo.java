package com.quanovex.duodianbase.obj;

/**
 * PC 端向 APP 申请授权的信息，只作 socket 返回的类型
 */
public class PcAuthAppInfo {
}
