/*
 * Read-only result holder with a result code string and a list of AccountDetail entries; nothing
 * in this class assigns them.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * 账号详情查询的返回。result 为 "E00" 时成功，否则是错误码。
 */
public class AccountDetailResult {
    private String result;
    private List<AccountDetail> list;

    public String getResult() {
        return result;
    }

    public List<AccountDetail> getList() {
        return list;
    }
}
