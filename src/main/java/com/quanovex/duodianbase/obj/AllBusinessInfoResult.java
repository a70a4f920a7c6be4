/*
 * Pairs an Opret status with one AllBusinessInfo and a service_status flag; extending DataSupport
 * lets LitePal save it.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/*
        所有业务信息
 */

public class AllBusinessInfoResult extends DataSupport
{

    private Opret opret;

    private AllBusinessInfo infos;

    /**
     * As an int, this defaults to 0, the value the note above marks as having permission, so an
     * object never given a value reports access.
     */
    private int service_status;// 0有权限， 1无权限

    public Opret getOpret()
    {
        return opret;
    }

    public void setOpret( Opret opret )
    {
        this.opret = opret;
    }

    public int getService_status()
    {
        return service_status;
    }

    public void setService_status( int service_status )
    {
        this.service_status = service_status;
    }

    public AllBusinessInfo getInfos()
    {
        return infos;
    }

    public void setInfos( AllBusinessInfo infos )
    {
        this.infos = infos;
    }
}
