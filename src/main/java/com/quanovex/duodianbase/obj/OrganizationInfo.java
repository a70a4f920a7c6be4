package com.quanovex.duodianbase.obj;

/**
 * 组织信息，只作返回结果的字段类型
 */
public class OrganizationInfo {
}
