/*
 * Wraps one ad with an integer id and two alternative payloads, an ADvPicItem and a
 * JieYunNativeAdResult. Both references start null, and nothing here requires exactly one of them
 * to be set, so readers should null-check each.
 */
package com.quanovex.duodianbase.obj;

import com.lib.DrCOMWS.obj.AD.ADvPicItem;

public class AdResultParent
{
    private int id;
    private ADvPicItem aDvPicItem;
    private JieYunNativeAdResult jieYunNativeAdResult;

    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public ADvPicItem getaDvPicItem()
    {
        return aDvPicItem;
    }

    public void setaDvPicItem( ADvPicItem aDvPicItem )
    {
        this.aDvPicItem = aDvPicItem;
    }

    public JieYunNativeAdResult getJieYunNativeAdResult()
    {
        return jieYunNativeAdResult;
    }

    public void setJieYunNativeAdResult( JieYunNativeAdResult jieYunNativeAdResult )
    {
        this.jieYunNativeAdResult = jieYunNativeAdResult;
    }
}
