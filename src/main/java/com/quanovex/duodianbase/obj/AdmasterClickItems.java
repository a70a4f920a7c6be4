/*
 * Stores one advid with its admasterclickurl, both as strings. Extending LitePal's DataSupport
 * lets instances be saved as rows, and the sample above shows the URL may arrive empty.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class AdmasterClickItems extends DataSupport
{

    /**
     *
     * advid : 101
     * admasterclickurl :
     */

    private String advid;

    private String admasterclickurl;

    public String getAdvid()
    {
        return advid;
    }

    public void setAdvid( String advid )
    {
        this.advid = advid;
    }

    public String getAdmasterclickurl()
    {
        return admasterclickurl;
    }

    public void setAdmasterclickurl( String admasterclickurl )
    {
        this.admasterclickurl = admasterclickurl;
    }
}
