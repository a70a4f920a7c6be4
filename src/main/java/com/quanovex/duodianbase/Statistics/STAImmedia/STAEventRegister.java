/*
 * Sends the caller's EventParam at once under the register event name with the INSTANT strategy;
 * STAImmediaFactory creates it for Type.EVENT_REGISTER.
 */
package com.quanovex.duodianbase.Statistics.STAImmedia;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.EventParam;
import com.quanovex.duodianbase.Statistics.STAEventDefine;

public class STAEventRegister implements STAImmediaEventSuper {

    @Override
    public void Summit(EventParam param) {
        Statistics.getInstance().submit(STAEventDefine.EVENT_REGISTER, param, StatConfig.Strategy.INSTANT);
    }

}
