/*
 * Plain holder for one selectable service: the id reported on click, the display name, an account
 * suffix, and the selected flag that ServiceKindsManagement reads when drawing its radio button.
 */
package com.lib.DrCOMWS.obj;

/**
 * 登录页可选的运营商(服务)
 */
public class ServiceKindInfo {
	private String id = "";
	private String name = "";
	private String suffix = "";// 账号后缀
	private boolean selected = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
