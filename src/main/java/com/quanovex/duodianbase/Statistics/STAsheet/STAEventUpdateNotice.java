/*
 * Sends a list supplied by the caller under the Event_Update_Selected name with the FORM strategy.
 * Only Summit(List) does anything here, so the values must be passed in that list.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Statistics.STAEventDefine;

import java.util.List;

public class STAEventUpdateNotice implements STASheetEventSuper {

    @Override
    public void Summit(List<KeyValueMap> params) {
        Statistics.getInstance().submit(STAEventDefine.EVENT_UPDATE_SELECTED, params,
                StatConfig.Strategy.FORM);

    }

    @Override
    public void Summit() {

    }

    /**
     * Empty, so values added here are dropped and never sent.
     */
    @Override
    public void addParam(String key, String value) {

    }

}
