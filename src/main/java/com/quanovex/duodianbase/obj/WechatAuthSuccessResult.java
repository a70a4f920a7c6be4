package com.quanovex.duodianbase.obj;

/**
 * 微信授权成功的结果，只作全局变量的类型
 */
public class WechatAuthSuccessResult {
}
