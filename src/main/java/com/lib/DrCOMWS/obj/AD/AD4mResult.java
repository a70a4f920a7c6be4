package com.lib.DrCOMWS.obj.AD;

/**
 * 第三方广告统计上报的返回
 */
public class AD4mResult {
}
