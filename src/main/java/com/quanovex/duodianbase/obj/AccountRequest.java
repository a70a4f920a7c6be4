/*
 * Extends the base service request with one integer, realtime_flag, which stays 0 unless
 * setRealtime_flag is called.
 */
package com.quanovex.duodianbase.obj;

/**
 * 查询用户详细信息
 */

public class AccountRequest extends BaseQuadafenServiceRequest
{
    private int realtime_flag = 0;

    public int getRealtime_flag()
    {
        return realtime_flag;
    }

    public void setRealtime_flag( int realtime_flag )
    {
        this.realtime_flag = realtime_flag;
    }
}
