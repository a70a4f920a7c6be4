package com.lib.DrCOMWS.obj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.crud.DataSupport;

/**
 * LitePal row holding a float flux total for an SSID and user, with a time label and a millisecond
 * count. setDateFormatStr(Date) formats to the hour, so the minutes written are always 00.
 */
public class HoursFlux extends DataSupport{

    private int id;

    private float flux_sum = 0;

    private String ssid = "";

    private String DateFormatStr = "2015-03-11 14:00";

    public static final SimpleDateFormat sDateFormatYYYYMMDDHH = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.US);
    public static final SimpleDateFormat sDateFormatYYYYMMDDHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private long mills = 0;

    private String username = "";

    /**
     * 0 until set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A float that starts at 0.
     */
    public float getFlux_sum() {
        return flux_sum;
    }

    public void setFlux_sum(float flux_sum) {
        this.flux_sum = flux_sum;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * 0 until setMills runs; no link to the label is kept.
     */
    public long getMills() {
        return mills;
    }

    public void setMills(long mills) {
        this.mills = mills;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the sample label until one is set.
     */
    public String getDateFormatStr() {
        return DateFormatStr;
    }

    /**
     * Stores the text as given, with no format check.
     */
    public void setDateFormatStr(String dateFormatStr) {
        DateFormatStr = dateFormatStr;
    }

    /**
     * Example: 2015-03-11 14:37 becomes 2015-03-11 14:00. The formatter is a shared static
     * SimpleDateFormat, which is not thread-safe, so concurrent calls need outside locking.
     */
    public void setDateFormatStr(Date date) {
        this.DateFormatStr = sDateFormatYYYYMMDDHH.format(date);
    }


}
