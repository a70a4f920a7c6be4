/*
 * Holds the action strings for app broadcasts; BaseActivity sends EXITAPP and listens for it so
 * that its open instances close.
 */
package com.quanovex.duodianbase.Actions;

public class Actions {
    public static final String EXITAPP = "lib.broadcastactions.EXITAPP";
    public static final String Alarm = "base.MTAAlarm";
    public static final String MTA_SUMMIT = "base.MTA_SUMMIT";
    public static final String MTAServiceKilled = "base.MTAServiceKilled";
    public static final String STARTAPP = "base.STARTAPP";
}
