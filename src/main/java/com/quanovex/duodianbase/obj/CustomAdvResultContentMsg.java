/*
 * Describes one custom ad as a LitePal row: type, picture id and URLs, checksum, time bounds,
 * description, tracking URLs, and lists of show windows and tracking items. It also keeps a
 * back-reference to its owning CustomAdvResult and a local savepath. Implementing Serializable
 * lets instances go through Java serialization.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 自定义类型广告的结果
 */
public class CustomAdvResultContentMsg extends DataSupport implements Serializable
{

    /**
     * ptype : 0
     * picid : 1
     * md5 : 1f2bd7e820e9de8ba018c1a185f9261f
     * picurl : 44
     * pichref : 1
     * starttime : 1451923372
     * endtime : 1547315372
     * admasterviewurl : 1312ffe13
     * admasterclickurl : 13123123
     * desc : 1
     * deschref : 123123
     * admasterviewitems : [{"advid":"200","admasterviewurl":""}]
     * admasterclickitems : [{"advid":"101","admasterclickurl":""}]
     * showtimes : [{"starttime":1447344365,"endtime":1528108178}]
     */
    private int id;
    /**
     * savepath has no initializer and stays null until setSavepath is called.
     */
    private String savepath;
    /**
     * This back-reference to the parent result is the field LitePal uses to link the row to one
     * CustomAdvResult.
     */
    private CustomAdvResult customAdvResult;//JavaBean之间的一对多关联关系

    /**
     * ptype is an int here, but the filter in CustomAdvResult compares its decimal text with a
     * string argument.
     */
    private int ptype;

    private String picid;

    private String md5;

    private String picurl;

    private String pichref;

    private long starttime;//timestamp，不要用date

    /**
     * Nothing checks that endtime is at least starttime; the setters store any long value.
     */
    private long endtime;

    private String admasterviewurl;

    private String admasterclickurl;

    private String desc;

    private String deschref;

    /**
     * The three lists start empty, so their getters return empty lists rather than null until a
     * setter replaces them.
     */
    private List<CustomAdvResultShowtimes> showtimes = new ArrayList<>();

    private List<String> admasterviewitems = new ArrayList<>();

    private List<String> admasterclickitems = new ArrayList<>();

    /**
     * This id is the key that CustomAdvResult matches against customadvresultcontentmsg_id when it
     * looks up show windows for the item.
     */
    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public String getSavepath()
    {
        return savepath;
    }

    public void setSavepath( String savepath )
    {
        this.savepath = savepath;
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

    public String getPicid()
    {
        return picid;
    }

    public void setPicid( String picid )
    {
        this.picid = picid;
    }

    public String getMd5()
    {
        return md5;
    }

    public void setMd5( String md5 )
    {
        this.md5 = md5;
    }

    public String getPicurl()
    {
        return picurl;
    }

    public void setPicurl( String picurl )
    {
        this.picurl = picurl;
    }

    public String getPichref()
    {
        return pichref;
    }

    public void setPichref( String pichref )
    {
        this.pichref = pichref;
    }

    public long getStarttime()
    {
        return starttime;
    }

    public void setStarttime( long starttime )
    {
        this.starttime = starttime;
    }

    public long getEndtime()
    {
        return endtime;
    }

    public void setEndtime( long endtime )
    {
        this.endtime = endtime;
    }

    public String getAdmasterviewurl()
    {
        return admasterviewurl;
    }

    public void setAdmasterviewurl( String admasterviewurl )
    {
        this.admasterviewurl = admasterviewurl;
    }

    public String getAdmasterclickurl()
    {
        return admasterclickurl;
    }

    public void setAdmasterclickurl( String admasterclickurl )
    {
        this.admasterclickurl = admasterclickurl;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc( String desc )
    {
        this.desc = desc;
    }

    public String getDeschref()
    {
        return deschref;
    }

    public void setDeschref( String deschref )
    {
        this.deschref = deschref;
    }

    /**
     * Returns the stored list itself, so items a caller adds appear in this object.
     */
    public List<String> getAdmasterviewitems()
    {
        return admasterviewitems;
    }

    public void setAdmasterviewitems( List<String> admasterviewitems )
    {
        this.admasterviewitems = admasterviewitems;
    }

    public List<String> getAdmasterclickitems()
    {
        return admasterclickitems;
    }

    public void setAdmasterclickitems( List<String> admasterclickitems )
    {
        this.admasterclickitems = admasterclickitems;
    }

    /**
     * The filter in CustomAdvResult reads show windows from the database, not from this list, so
     * setting the list alone does not change that filter's result.
     */
    public List<CustomAdvResultShowtimes> getShowtimes()
    {
        return showtimes;
    }

    public void setShowtimes( List<CustomAdvResultShowtimes> showtimes )
    {
        this.showtimes = showtimes;
    }
}
