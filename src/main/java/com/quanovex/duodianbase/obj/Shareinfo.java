/*
 * LitePal-persisted share configuration: URLs, a title, QR text, a logo bitmap, a report interval,
 * a discover-page value, two service strings and a title flag. It holds a Sharemsg in memory, and
 * getSharemsgDB reads the stored Sharemsg linked to this record's id instead of using that field.
 */
package com.quanovex.duodianbase.obj;

import android.graphics.Bitmap;

import java.util.List;

import org.litepal.crud.DataSupport;

public class Shareinfo extends DataSupport {
    /**
     * getSharemsgDB uses this id in its query, so it must match the stored row for the lookup to
     * find anything.
     */
    private int id;
    private String shareurl;
    private String sharelogourl;
    private Sharemsg sharemsg;
    private String qrmsg;
    /**
     * Set and read only through its accessors; nothing here loads it from sharelogourl.
     */
    private Bitmap sharelogo;
    private String sharetitle;
    private String networkspeedurl;
    private int reportinterval;
    private int discoverpagecontent;
    /**
     * Both service strings start null.
     */
    private String servicewechat = null;
    private String serviceqq = null;

    public String getServiceqq() {
        return serviceqq;
    }

    public void setServiceqq(String serviceqq) {
        this.serviceqq = serviceqq;
    }

    /**
     * Declared between accessors; defaults to false and is read through isTitleUesSharemsg.
     */
    private boolean isTitleUesSharemsg = false;

    public int getDiscoverpagecontent() {
        return discoverpagecontent;
    }

    public void setDiscoverpagecontent(int discoverpagecontent) {
        this.discoverpagecontent = discoverpagecontent;
    }

    public int getReportinterval() {
        return reportinterval;
    }

    public void setReportinterval(int reportinterval) {
        this.reportinterval = reportinterval;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSharelogourl() {
        return sharelogourl;
    }

    public void setSharelogourl(String sharelogourl) {
        this.sharelogourl = sharelogourl;
    }

    public Sharemsg getSharemsg() {
        return sharemsg;
    }

    public void setSharemsg(Sharemsg sharemsg) {
        this.sharemsg = sharemsg;
    }

    /**
     * Queries Sharemsg rows whose shareinfo_id equals this object's id and returns the first. At
     * least one stored row must exist, since get(0) on an empty list throws
     * IndexOutOfBoundsException; when several match, only the first returned is used.
     */
    public Sharemsg getSharemsgDB(){
        List<Sharemsg> list = DataSupport.where("shareinfo_id = ?", String.valueOf(id)).find(Sharemsg.class);
        return list.get(0);
    }

    public String getQrmsg() {
        return qrmsg;
    }

    public void setQrmsg(String qrmsg) {
        this.qrmsg = qrmsg;
    }

    public Bitmap getSharelogo() {
        return sharelogo;
    }

    public void setSharelogo(Bitmap sharelogo) {
        this.sharelogo = sharelogo;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getNetworkspeedurl() {
        return networkspeedurl;
    }

    public void setNetworkspeedurl(String networkspeedurl) {
        this.networkspeedurl = networkspeedurl;
    }

    public boolean isTitleUesSharemsg() {
        return isTitleUesSharemsg;
    }

    public void setTitleUesSharemsg(boolean titleUesSharemsg) {
        isTitleUesSharemsg = titleUesSharemsg;
    }

    public void setServicewechat(String servicewechat) {
        this.servicewechat = servicewechat;
    }

    public String getServicewechat() {
        return servicewechat;
    }

}
