/*
 * Holds a LitePal-saved custom ad result: a portal id, an Opret, ad items and interval entries,
 * with both lists starting empty. getAvailableCustomAdvpicitems keeps the items of one type that
 * have a stored show window around the current time.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/*
 *自定义广告 结果返回
 */

public class CustomAdvResult extends DataSupport
{

    /**
     * portalId : 200
     * opret : {"iRet":0}
     * items : []
     * interval : []
     */

    private int id;

    private String portalId;

    private Opret opret = new Opret();

    private List<CustomAdvResultContentMsg> items = new ArrayList<>();

    private List<CustomAdvResultIntervalBean> interval = new ArrayList<>();

    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public List<CustomAdvResultContentMsg> getItems()
    {
        return items;
    }

    public void setItems( List<CustomAdvResultContentMsg> items )
    {
        this.items = items;
    }

    public void setInterval( List<CustomAdvResultIntervalBean> interval )
    {
        this.interval = interval;
    }

    public List<CustomAdvResultIntervalBean> getInterval()
    {
        return interval;
    }


    public String getPortalId()
    {
        return portalId;
    }

    public void setPortalId( String portalId )
    {
        this.portalId = portalId;
    }

    // 返回当前时间处于某个展示时段内的广告
    public List<CustomAdvResultContentMsg> getAvailableCustomAdvpicitems( String ptype )
    {
        List<CustomAdvResultContentMsg> availablelesitems = new ArrayList<>();

        // Matching items are collected here in the same order they have in items.
        List<CustomAdvResultContentMsg> customAdvResultContentMsglist = new ArrayList<>();
        // An empty items list returns an empty result. ptype is compared with the decimal text of
        // each item's int type, so "2" matches type 2, but "02" or null matches nothing.
        for( int i = 0; i < items.size(); i++ )
        {
            // Items of another type are skipped before their show windows are queried.
            if( !String.valueOf( items.get( i ).getPtype() ).equals( ptype ) )
            {
                continue;
            }

            // Looks up stored CustomAdvResultShowtimes rows linked to this item's id whose window
            // strictly contains the current Unix time in seconds. For example, at time 1500 a
            // window from 1000 to 2000 matches, but a window starting at 1500 does not. The item's
            // in-memory showtimes list is not read.
            List<CustomAdvResultShowtimes> currentShowtimes = DataSupport.where("customadvresultcontentmsg_id = ? AND starttime < ? AND endtime > ?",
                    String.valueOf(items.get( i ).getId()), String.valueOf(System.currentTimeMillis() / 1000L), String.valueOf(System.currentTimeMillis() / 1000L) ).find( CustomAdvResultShowtimes.class );
            if( currentShowtimes != null && currentShowtimes.size() > 0 )
            {
                customAdvResultContentMsglist.add( items.get( i ) );
            }
        }

        return customAdvResultContentMsglist;
    }
}
