/*
 * Startup event that extends EventParam and carries a ts, a portal account, an ssid and an SSO
 * account, all strings set by the constructor.
 */
package com.quanovex.duodianbase.obj;

import com.quadafen.duodianstatistics.obj.EventParam;

/**
 启动事件，手机APP启动时会发起
 */

public class EventStartup extends EventParam
{
    private String ts; // 时间
    private String portalaccount;
    private String ssid;

    private String ssoaccount;

    /**
     * All four parameters are strings, in the order ts, portalaccount, ssid, ssoaccount. The
     * compiler cannot catch two of them being swapped, so keep this order at every call.
     */
    public EventStartup( String ts, String portalaccount, String ssid, String ssoaccount )
    {
        this.ts = ts;
        this.portalaccount = portalaccount;
        this.ssid = ssid;
        this.ssoaccount = ssoaccount;
    }

    public String getTs()
    {
        return ts;
    }

    public void setTs( String ts )
    {
        this.ts = ts;
    }

    public String getPortalaccount()
    {
        return portalaccount;
    }

    public void setPortalaccount( String portalaccount )
    {
        this.portalaccount = portalaccount;
    }

    public String getSsid()
    {
        return ssid;
    }

    public void setSsid( String ssid )
    {
        this.ssid = ssid;
    }

    public String getSsoaccount()
    {
        return ssoaccount;
    }

    public void setSsoaccount( String ssoaccount )
    {
        this.ssoaccount = ssoaccount;
    }
}
