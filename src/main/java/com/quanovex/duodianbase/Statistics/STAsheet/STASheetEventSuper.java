/*
 * Two ways to submit: collect pairs with addParam and call Summit(), or pass a ready list.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.List;

public interface STASheetEventSuper {
	public void addParam(String key, String value);
	public void Summit();
	public void Summit(List<KeyValueMap> params);

}
