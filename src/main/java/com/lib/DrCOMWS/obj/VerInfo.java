package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 服务端返回的版本信息
 */
public class VerInfo extends DataSupport {
}
