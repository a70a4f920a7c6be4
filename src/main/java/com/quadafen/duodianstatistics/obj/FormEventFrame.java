/*
 * LitePal model for a form event: its name, sum and app version, together with its detail rows.
 * The details field holds children in memory for serialization. getDetailsFromDb reads them again
 * from the database, using this frame's id.
 */
package com.quadafen.duodianstatistics.obj;

import com.google.gson.annotations.Expose;

import java.util.List;

import org.litepal.crud.DataSupport;

public class FormEventFrame  extends DataSupport {

	@Expose
	private String eventname;
	@Expose
	private String sum;
	@Expose
	private String av;
	@Expose
	private List<FormEventDetail> details;

	private int id;

	private RequestHeadForm requestHead;

	/**
	 * Callers must supply at least an event name.
	 */
	private FormEventFrame(){}

	public FormEventFrame(String eventname){
		this.eventname = eventname;
	}

	public FormEventFrame(String eventname, List<FormEventDetail> details){
		this.eventname = eventname;
		this.details = details;
	}

	public FormEventFrame(String eventname, String sum, String av){
		this.eventname = eventname;
		this.sum = sum;
		this.av = av;
	}

	/**
	 * Differs from the previous constructor only in the type of the third parameter, so passing a
	 * details list selects this one.
	 */
	public FormEventFrame(String eventname, String av, List<FormEventDetail> details){
		this.eventname = eventname;
		this.av = av;
		this.details = details;
	}

	public String getEventname() {
		return eventname;
	}

	public void setEventname(String eventname) {
		this.eventname = eventname;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getAv() {
		return av;
	}

	public void setAv(String av) {
		this.av = av;
	}

	public List<FormEventDetail> getDetails() {
		return details;
	}

	public void setDetails(List<FormEventDetail> details) {
		this.details = details;
	}

	public RequestHeadForm getRequestHead(){
		return  requestHead;
	}

	public void setRequestHead(RequestHeadForm requestHead){
		this.requestHead = requestHead;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Queries by the current id: id 5, for example, gives where formeventframe_id = "5". It does
	 * not read the details field.
	 */
	public List<FormEventDetail> getDetailsFromDb(){
		return DataSupport.where("formeventframe_id = ?", String.valueOf(id)).find(FormEventDetail.class);
	}
}
