/*
 * Plain holder for one instant event: its key, app version and parameter list. It does not extend
 * DataSupport, so it is not a LitePal model itself, although its EventParam elements are.
 */
package com.quadafen.duodianstatistics.obj;

import java.util.List;

public class InstantEventFrame {

    private String eventkey;
    private String av;
    /**
     * The constructor and setparams store the list reference they are given.
     */
    private List<EventParam> params;

    public InstantEventFrame(String eventkey, String av, List<EventParam> params){
        this.eventkey = eventkey;
        this.av = av;
        this.params = params;
    }

    public String getEventkey() {
        return eventkey;
    }

    public void setEventkey(String eventkey) {
         this.eventkey =  eventkey;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public List<EventParam> getparams() {
        return params;
    }

    public void setparams(List<EventParam> params) {
        this.params = params;
    }
}
