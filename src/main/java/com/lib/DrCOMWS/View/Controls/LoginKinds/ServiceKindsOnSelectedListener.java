package com.lib.DrCOMWS.View.Controls.LoginKinds;

/**
 * id 为被点选的运营商(服务) ID
 */
public interface ServiceKindsOnSelectedListener {
	void onSelected(String id);
}
