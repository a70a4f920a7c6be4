package com.quanovex.duodianbase.obj;

/**
 * 第三方广告竞价的返回，只作返回结果的类型
 */
public class PubRightAdResult {
}
