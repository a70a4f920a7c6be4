package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * SimpermitResult 列表的一项，经 simpermitresult_id 关联
 */
public class Simpermit extends DataSupport {
}
