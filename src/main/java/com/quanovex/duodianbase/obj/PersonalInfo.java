package com.quanovex.duodianbase.obj;

/**
 * 个人信息（主账号资料），只作返回结果的字段类型
 */
public class PersonalInfo {
}
