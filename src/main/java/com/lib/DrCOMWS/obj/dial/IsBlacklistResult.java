/*
 * Result of a blacklist SSID check, holding an Opret status and an int flag; result starts at 0,
 * meaning not blacklisted, until set.
 */
package com.lib.DrCOMWS.obj.dial;

import com.lib.DrCOMWS.obj.Opret;

/**
 * 获取是否是黑名单SSID中获取检测黑名单SSID结果过程中的返回实体
 *
 */
public class IsBlacklistResult {
    //Opret,创建返回返回结果
    private Opret opret;
    //结果,0不是黑名单,1是黑名单
    private int result;

    public Opret getOpret() {
        return opret;
    }

    public void setOpret(Opret opret) {
        this.opret = opret;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
