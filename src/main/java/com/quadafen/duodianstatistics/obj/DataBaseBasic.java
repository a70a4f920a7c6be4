package com.quadafen.duodianstatistics.obj;

import org.litepal.crud.DataSupport;

/**
 * A client-basics JSON that could not be sent, kept with its yyyy-MM-dd date for a retry.
 */
public class DataBaseBasic extends DataSupport {
    private String date;
    private String json;

    private DataBaseBasic() {}

    public DataBaseBasic(String date, String json) {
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
