package com.quanovex.duodianbase.obj;

/**
 * 积分明细的一条，只作列表元素类型
 */
public class CreditDetailItem {
}
