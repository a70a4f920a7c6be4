/*
 * LitePal-persisted wrapper holding an id and one Shareinfo; extending DataSupport lets the pair
 * be stored as a row associated with the share record.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class QRResult extends DataSupport {
    private Shareinfo shareinfo;
    private int id;

    public Shareinfo getShareinfo() {
        return shareinfo;
    }

    public void setShareinfo(Shareinfo shareinfo) {
        this.shareinfo = shareinfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
