/*
 * Writes a debug log line, then sends the caller's EventParam at once under the startup event name
 * with the INSTANT strategy.
 */
package com.quanovex.duodianbase.Statistics.STAImmedia;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.EventParam;
import com.quanovex.duodianbase.Statistics.STAEventDefine;
import com.lib.Tool.Log.LogDebug;

public class STAEventStartup implements STAImmediaEventSuper {

    @Override
    public void Summit(EventParam param) {
        // The log comes before submit, so it appears even when submit throws.
        LogDebug.i("STA", "提交每次启动时记录");
        Statistics.getInstance().submit(STAEventDefine.EVENT_STARTUP, param, StatConfig.Strategy.INSTANT);
    }

}
