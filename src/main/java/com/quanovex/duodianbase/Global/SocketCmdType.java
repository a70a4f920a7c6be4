/*
 * Numbers the command types carried in packet headers; app-side values run 0 to 3 and PC-side
 * values 100 to 102, so the two ranges never overlap.
 */
package com.quanovex.duodianbase.Global;

/**
 * [app、PC 主动认证长链接通信包头 指令 枚举常量]
 */
public class SocketCmdType {

    /**
     * android端指令类型
     */
    public static final int CmdType_AppSendDeviceInfo = 0;
    public static final int CmdType_AppRequestPCAuth = 1;
    public static final int CmdType_AppSendLoginResult = 2;
    public static final int CmdType_AppAuth=3;

    /**
     * pc端指令类型
     */
    public static final int CmdType_PCSendDeviceInfo = 100;
    public static final int CmdType_PCAuth = 101;
    public static final int CmdType_PCSendLoginResult = 102;

}
