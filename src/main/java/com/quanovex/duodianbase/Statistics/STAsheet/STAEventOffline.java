/*
 * Collects key-value pairs through addParam in a list owned by each instance, then sends them all
 * under the offline event name with the FORM strategy when Summit() is called. Summit(List)
 * ignores its argument.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Statistics.STAEventDefine;

import java.util.ArrayList;
import java.util.List;

/***
 * offline
 *
 */
public class STAEventOffline implements STASheetEventSuper {
    /**
     * Summit() does not clear it, so a second Summit on one instance sends the earlier pairs
     * again; a repeated key adds a second entry.
     */
    List<KeyValueMap> params = new ArrayList<KeyValueMap>();

    @Override
    public void addParam(String key, String value) {
        KeyValueMap map = new KeyValueMap(key, value);
        params.add(map);
    }

    @Override
    public void Summit() {
        Statistics.getInstance().submit(STAEventDefine.EVENT_OFFLINE, params,
                StatConfig.Strategy.FORM);
    }


    @Override
    public void Summit(List<KeyValueMap> params) {

    }

}
