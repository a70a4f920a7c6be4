/*
 * LitePal-persisted text in three variants, stored in the en, zh_hans and zh_hant fields, linked
 * back to one Shareinfo. Shareinfo.getSharemsgDB finds these rows through that link's shareinfo_id
 * column.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class Sharemsg extends DataSupport {
    private int id;

    /**
     * The owning Shareinfo; this link is the association that getSharemsgDB queries.
     */
    private Shareinfo shareinfo;

    private String en;
    private String zh_hans;
    private String zh_hant;

    public Shareinfo getShareinfo() {
        return shareinfo;
    }

    public void setShareinfo(Shareinfo shareinfo) {
        this.shareinfo = shareinfo;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh_hans() {
        return zh_hans;
    }

    public void setZh_hans(String zh_hans) {
        this.zh_hans = zh_hans;
    }

    public String getZh_hant() {
        return zh_hant;
    }

    public void setZh_hant(String zh_hant) {
        this.zh_hant = zh_hant;
    }
}
