/*
 * Pairs an Opret status with an AppUpdateInfo result; both start null until their setters run.
 */
package com.quanovex.duodianbase.obj;

/**
 * 应用升级，返回结果
 */

public class AppUpdateResult
{

    private Opret opret;

    private AppUpdateInfo result;


    public Opret getOpret()
    {
        return opret;
    }

    public void setOpret( Opret opret )
    {
        this.opret = opret;
    }

    public AppUpdateInfo getResult()
    {
        return result;
    }

    public void setResult( AppUpdateInfo result )
    {
        this.result = result;
    }

}
