/*
 * Stores one advid with its admasterviewurl, both as strings. Extending LitePal's DataSupport lets
 * instances be saved as rows, and the sample above shows the URL may arrive empty.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class AdmasterViewItems extends DataSupport
{

    /**
     *
     * advid : 200
     * admasterviewurl :
     */

    private String advid;

    private String admasterviewurl;

    public String getAdvid()
    {
        return advid;
    }

    public void setAdvid( String advid )
    {
        this.advid = advid;
    }

    public String getAdmasterviewurl()
    {
        return admasterviewurl;
    }

    public void setAdmasterviewurl( String admasterviewurl )
    {
        this.admasterviewurl = admasterviewurl;
    }

}
