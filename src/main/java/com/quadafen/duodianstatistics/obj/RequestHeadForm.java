package com.quadafen.duodianstatistics.obj;

import com.google.gson.annotations.Expose;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Stored head of a form (count) event report. Its frames live in their own table, keyed by this
 * head; only the @Expose fields go into the request.
 */
public class RequestHeadForm extends DataSupport {

    @Expose
    private String apiver;
    @Expose
    private String date;    //时间
    @Expose
    private String uuid;    //机器标识
    @Expose
    private int systype;   //平台区别编号
    @Expose
    private List<FormEventFrame> events;

    private int id;

    private RequestHeadForm() {}

    public RequestHeadForm(String apiver, String date, String uuid, int systype) {
        this.apiver = apiver;
        this.date = date;
        this.uuid = uuid;
        this.systype = systype;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public List<FormEventFrame> getEvents() {
        return events;
    }

    public void setEvents(List<FormEventFrame> events) {
        this.events = events;
    }

    /**
     * Queries frames by this head's id instead of returning the in-memory list.
     */
    public List<FormEventFrame> getEventsFromDb() {
        return DataSupport.where("requestheadform_id = ?", String.valueOf(id)).find(FormEventFrame.class);
    }
}
