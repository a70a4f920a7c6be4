package com.quanovex.duodianbase.obj;

/**
 * 积分任务的返回，只作返回结果的类型
 */
public class CreditMissionResult {
}
