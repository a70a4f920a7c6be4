/*
 * Declares the two steps each flux roll-up supplies: summing stored rows and pruning them.
 */
package com.lib.DrCOMWS.factory;

public interface IFunction {

    //方法  累计计算统计表流量的方法
    public void operAddListFlux();

    public void operDeleteList();

}
