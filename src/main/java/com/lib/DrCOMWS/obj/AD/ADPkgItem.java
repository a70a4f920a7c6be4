package com.lib.DrCOMWS.obj.AD;

import org.litepal.crud.DataSupport;

/**
 * 资源包中的一项广告
 */
public class ADPkgItem extends DataSupport {
}
