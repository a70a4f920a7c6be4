/*
 * Stores one admasterurl with its admastertype, both as strings, and LitePal's DataSupport saves
 * them as rows. The type is text, so callers compare it as a string rather than a number.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class AdmatserInfo extends DataSupport
{

    /**
     * admastertype : 1
     * admasterurl :
     */

    private String admasterurl;

    private String admastertype;

    public String getAdmasterurl()
    {
        return admasterurl;
    }

    public void setAdmasterurl( String admasterurl )
    {
        this.admasterurl = admasterurl;
    }

    public String getAdmastertype()
    {
        return admastertype;
    }

    public void setAdmastertype( String admastertype )
    {
        this.admastertype = admastertype;
    }

}
