/*
 * Holds one parameter string of a form event, stored as a LitePal row that points back to its
 * FormEventFrame.
 */
package com.quadafen.duodianstatistics.obj;

import com.google.gson.annotations.Expose;

import org.litepal.crud.DataSupport;

public class FormEventDetail  extends DataSupport{

	@Expose
	private String params;

	/**
	 * Holds the owning frame; FormEventFrame.getDetailsFromDb finds details through the frame's id
	 * column.
	 */
	private FormEventFrame formEventFrame;

	private int id;

	private FormEventDetail(){}

	public FormEventDetail(String params){
		this.params = params;
	}
	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public FormEventFrame getFormEventFrame(){
		return  formEventFrame;
	}

	public void setFormEventFrame(FormEventFrame formEventFrame){
		this.formEventFrame = formEventFrame;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
