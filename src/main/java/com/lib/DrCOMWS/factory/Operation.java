/*
 * Base for the flux operations. It keeps the MyTime passed in and gives empty bodies for both
 * IFunction methods, so a subclass overrides only the step it needs.
 */
package com.lib.DrCOMWS.factory;

import com.lib.DrCOMWS.obj.MyTime;

/**
 * 实现接口的类 - 用于取流量
 */
public class Operation implements IFunction {
    public MyTime mytime;

    public Operation(MyTime mytime) {
        this.mytime = mytime;

    }

    @Override
    public void operDeleteList() {
    }


    @Override
    public void operAddListFlux() {
    }

}
