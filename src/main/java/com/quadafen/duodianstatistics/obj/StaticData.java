/*
 * Wraps a list of StatisticItem records. networkMsgArr is package-private and stays null until it
 * is set.
 */
package com.quadafen.duodianstatistics.obj;

import java.util.List;

public class StaticData {

    List<StatisticItem> networkMsgArr;

    public List<StatisticItem> getNetworkMsgArr(){
        return networkMsgArr;
    }

    public void setNetworkMsgArr(List<StatisticItem> networkMsgArr){
        this.networkMsgArr = networkMsgArr;
    }
}
