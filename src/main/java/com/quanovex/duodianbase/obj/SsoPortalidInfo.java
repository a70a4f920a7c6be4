/*
 * LitePal-persisted pairing of an SSO account string with a portal id string. Both default to
 * empty rather than null, so a fresh instance holds empty strings until its setters run.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class SsoPortalidInfo extends DataSupport {
    private String ssoaccount = "";
    private String portalid = "";

    public String getSsoaccount() {
        return ssoaccount;
    }

    public void setSsoaccount(String ssoaccount) {
        this.ssoaccount = ssoaccount;
    }

    public String getPortalid() {
        return portalid;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }
}
