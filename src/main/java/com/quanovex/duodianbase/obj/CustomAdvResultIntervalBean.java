/*
 * Holds one interval entry for custom ads: a ptype, an iel value and a back-reference to the
 * owning CustomAdvResult. LitePal saves it as a row.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * 自定义广告的时间间隔
 */

public class CustomAdvResultIntervalBean extends DataSupport
{

    private int id;

    /**
     * Setting this back-reference links the row to one CustomAdvResult, whose interval list holds
     * many such entries.
     */
    private CustomAdvResult customAdvResult;//JavaBean之间的一对多关联关系

    /**
     * ptype : 2
     * iel : 10
     */
    private int ptype;

    private int iel;

    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public CustomAdvResult getCustomAdvResult()
    {
        return customAdvResult;
    }

    public void setCustomAdvResult( CustomAdvResult customAdvResult )
    {
        this.customAdvResult = customAdvResult;
    }

    public int getPtype()
    {
        return ptype;
    }

    public void setPtype( int ptype )
    {
        this.ptype = ptype;
    }

    public int getIel()
    {
        return iel;
    }

    public void setIel( int iel )
    {
        this.iel = iel;
    }
}
