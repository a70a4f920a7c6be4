/*
 * Holds service settings for a portal: a portal id, a service URL, an account, a key and a list of
 * shielded items. Every field starts null.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class AllBusinessInfo extends DataSupport
{
    private String portalid;//精英enterprose，普通educate

    private String service_url;// oss的地址，以http开头，以"/"结尾

    private String service_account;//oss的连接账号,无需密码

    private String service_key;//秘钥,键名：oss

    /**
     * The getter returns this same array and the setter keeps the caller's array, so changing its
     * elements after either call changes this object's contents.
     */
    private String [] shield_items;//屏蔽的项目

    public String getPortalid()
    {
        return portalid;
    }

    public void setPortalid( String portalid )
    {
        this.portalid = portalid;
    }

    public String getService_url()
    {
        return service_url;
    }

    public void setService_url( String service_url )
    {
        this.service_url = service_url;
    }

    public String getService_account()
    {
        return service_account;
    }

    public void setService_account( String service_account )
    {
        this.service_account = service_account;
    }

    public String getService_key()
    {
        return service_key;
    }

    public void setService_key( String service_key )
    {
        this.service_key = service_key;
    }

    public String[] getShield_items()
    {
        return shield_items;
    }

    public void setShield_items( String[] shield_items )
    {
        this.shield_items = shield_items;
    }
}
