package com.quadafen.duodianstatistics.obj;

import org.litepal.crud.DataSupport;

/**
 * A real-time event JSON that could not be sent, kept with its yyyy-MM-dd date for a retry.
 */
public class DataBaseInstant extends DataSupport {
    private String date;
    private String json;

    private DataBaseInstant() {}

    public DataBaseInstant(String date, String json) {
        this.date = date;
        this.json = json;
    }

    public String getDate() {
        return date;
    }

    public String getJson() {
        return json;
    }
}
