package com.quanovex.duodianbase.obj;

/**
 * 积分信息，只作返回结果的类型
 */
public class PointsInfo {
}
