/*
 * Defines what each statistics processor provides: pushEvent takes a new event, submit sends or
 * stores it, and checkDbSubmit handles rows kept in the local database.
 */
package com.quadafen.duodianstatistics.processor;

import com.quadafen.duodianstatistics.obj.DataBaseBasic;

import java.util.List;

import org.litepal.crud.DataSupport;

public abstract class EventProcessor {

    /**
     * 实现事件的推送
     */
    public abstract <T> void pushEvent(String event, T data);


    /**
     * 提交统计对象数据
     */
    protected abstract boolean submit();

    /**
     * 检查本地DB数据，并选择性提交至服务端
     */
    public abstract boolean checkDbSubmit();

    /**
     * 判断本地的基本DB数据表是否为空
     */
    protected boolean isBasicDbEmpty() {
        List<DataBaseBasic> dataBaseBasicList;
        try {
            dataBaseBasicList = DataSupport.findAll(DataBaseBasic.class);
        } catch (Throwable e) {
            // A failed read reports the table as not empty, so callers treat it as having pending
            // rows.
            return false;
        }
        if (dataBaseBasicList == null || dataBaseBasicList.size() < 1) {
            return true;
        } else {
            return false;
        }
    }

}
