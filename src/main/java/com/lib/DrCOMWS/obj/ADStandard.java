package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 单个广告实体（ADStandardJson.data 的元素）
 */
public class ADStandard extends DataSupport {
}
