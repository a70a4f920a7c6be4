/*
 * Registration event that extends EventParam and carries a ts, an ssoaccount and a type, all
 * strings set by the constructor.
 */
package com.quanovex.duodianbase.obj;

import com.quadafen.duodianstatistics.obj.EventParam;

/**
 注册事件，用户注册成功时发起
 */
public class EventRegister extends EventParam
{
    private String ts;
    private String ssoaccount;
    private String type;

    /**
     * All three arguments are strings, in the order ts, ssoaccount, type, so swapping two of them
     * still compiles without error.
     */
    public EventRegister( String ts, String ssoaccount, String type )
    {
        this.ts = ts;
        this.ssoaccount = ssoaccount;
        this.type = type;
    }

    public String getTs()
    {
        return ts;
    }

    public void setTs( String ts )
    {
        this.ts = ts;
    }

    public String getSsoaccount()
    {
        return ssoaccount;
    }

    public void setSsoaccount( String ssoaccount )
    {
        this.ssoaccount = ssoaccount;
    }

    public String getType()
    {
        return type;
    }

    public void setType( String type )
    {
        this.type = type;
    }
}
