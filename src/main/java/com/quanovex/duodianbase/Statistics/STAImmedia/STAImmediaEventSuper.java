/*
 * Contract that lets STAImmediaFactory callers submit an immediate event without knowing its
 * class.
 */
package com.quanovex.duodianbase.Statistics.STAImmedia;

import com.quadafen.duodianstatistics.obj.EventParam;

public interface STAImmediaEventSuper {
	/***
	 * 将param传递至服务器
	 * @param param
	 */
	public void Summit(EventParam param);

}
