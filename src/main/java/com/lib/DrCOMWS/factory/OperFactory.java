/*
 * Picks the Operation that rolls one time level's flux into the next: MINUTE gives OperMinute,
 * HOURS gives OperHours and DAY gives OperDay.
 */
package com.lib.DrCOMWS.factory;

import com.lib.DrCOMWS.obj.MyTime;

/**
 * 操作的工厂类
 */
public class OperFactory {

    public static Operation createOperate(EnumTime t, MyTime mytime){
        Operation operate = null;
        // A null t makes the switch throw NullPointerException.
        switch (t){
            case MINUTE:
                operate = new OperMinute(mytime);
                break;
            case HOURS:
                operate = new OperHours(mytime);
                break;
            case DAY:
                operate = new OperDay(mytime);
                break;
            // Any constant without a case leaves operate null, and null is returned.
            default:
                break;
        }
        return operate;
    }

    public enum EnumTime {
        MINUTE, HOURS ,DAY
    }
}
