package com.lib.DrCOMWS.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/** 
 * 获取文件列表信息。
 */
public class SimpermitResult  extends DataSupport {

	/** 操作结果. */
	private Opret opret = new Opret();
	/** 最后更新. */
	private String lastUpdate = "0";
	/** simpermit列表. */
	private List<Simpermit> list = new ArrayList<Simpermit>();

	
	/**
	 * Gets the simpermit列表.
	 *
	 * @return the simpermit列表
	 */
	public List<Simpermit> getSimpermitList() {
		// Returns the in-memory list filled by setList or deserialisation. Nothing is read from
		// the database here.
		return list;
	}
	/**
	 * Queries saved Simpermit rows linked by simpermitresult_id to this id. Unsaved or
	 * in-memory-only entries are not seen.
	 */
	public List<Simpermit> getList() {
		return DataSupport.where("simpermitresult_id = ?", String.valueOf(id)).find(Simpermit.class);
	}

	/**
	 * Sets the simpermit列表.
	 *
	 * @param list the new simpermit列表
	 */
	public void setList(List<Simpermit> list) {
		// Replaces only the list read by getSimpermitList. getList is unaffected until rows are
		// saved.
		this.list = list;
	}

	/**
	 * Gets the 最后更新.
	 *
	 * @return the 最后更新
	 */
	public String getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * Sets the 最后更新.
	 *
	 * @param lastUpdate the new 最后更新
	 */
	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * Gets the 操作结果.
	 *
	 * @return the 操作结果
	 */
	public Opret getOpret() {
		return opret;
	}

	/**
	 * Sets the 操作结果.
	 *
	 * @param opret the new 操作结果
	 */
	public void setOpret(Opret opret) {
		this.opret = opret;
	}
	
	/**
	 * Key used by getList to find linked rows.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
