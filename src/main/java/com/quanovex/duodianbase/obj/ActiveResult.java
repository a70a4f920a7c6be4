/*
 * Groups an activation reply: a list of content items, a portal id and an Opret status. No field
 * has an initializer, so each getter returns null until its setter runs.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/*
        激活结果
 */

public class ActiveResult
{

    private List<ActiveResultContentMsg> items;

    private String portalId;

    private Opret opret;

    public List<ActiveResultContentMsg> getItems()
    {
        return items;
    }

    public void setItems( List<ActiveResultContentMsg> items )
    {
        this.items = items;
    }

    public String getPortalId()
    {
        return portalId;
    }

    public void setPortalId( String portalId )
    {
        this.portalId = portalId;
    }

    public Opret getOpret()
    {
        return opret;
    }

    public void setOpret( Opret opret )
    {
        this.opret = opret;
    }
}
