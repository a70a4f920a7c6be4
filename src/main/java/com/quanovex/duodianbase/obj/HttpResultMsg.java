/*
 * Wraps one ResultMsg, created at construction, in a class that LitePal can save as a row.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/*
        httpresultmsg
 */

public class HttpResultMsg extends DataSupport
{
    private ResultMsg resultMsg = new ResultMsg();

    public ResultMsg getResultMsg()
    {
        return resultMsg;
    }

    public void setResultMsg( ResultMsg resultMsg )
    {
        this.resultMsg = resultMsg;
    }
}
