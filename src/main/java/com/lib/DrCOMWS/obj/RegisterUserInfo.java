package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 注册/账号查询返回的用户信息
 */
public class RegisterUserInfo extends DataSupport {
}
