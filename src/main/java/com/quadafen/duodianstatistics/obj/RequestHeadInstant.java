/*
 * LitePal model for the header of an instant submission. It holds the API version, date, device
 * id, platform number and the list of events.
 */
package com.quadafen.duodianstatistics.obj;

import java.util.List;

import org.litepal.crud.DataSupport;

public class RequestHeadInstant extends DataSupport{
    private String apiver;
    private String date;    //时间
    private String uuid;    //机器标识
    /**
     * This is an int, while Global.systype holds the same platform value as the String "2".
     */
    private int systype;   //平台区别编号

    /**
     * Set only through setEvents, and null after either constructor.
     */
    private List<InstantEventFrame> events;

    public RequestHeadInstant(String apiver, String date, String uuid, int systype){
        this.apiver = apiver;
        this.date = date;
        this.uuid = uuid;
        this.systype = systype;
    }

    /**
     * Leaves date null; use the four-argument form when a date is needed.
     */
    public RequestHeadInstant(String apiver, String uuid, int systype){
        this.apiver =apiver;
        this.uuid = uuid;
        this.systype = systype;
    }
    
    
    public String getApiver() {
		return apiver;
	}


	public void setApiver(String apiver) {
		this.apiver = apiver;
	}


	public String getDate() {
		return date;
	}


	public void setDate(String date) {
		this.date = date;
	}


	public String getUuid() {
		return uuid;
	}


	public void setUuid(String uuid) {
		this.uuid = uuid;
	}


	public int getSystype() {
		return systype;
	}


	public void setSystype(int systype) {
		this.systype = systype;
	}


	public List<InstantEventFrame> getEvents() {
		return events;
	}


	public void setEvents(List<InstantEventFrame> events) {
		this.events = events;
	}
    
    

}
