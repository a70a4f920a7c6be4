/*
 * Wraps one Opret that is created at construction, so getOpret returns a non-null object until it
 * is replaced.
 */
package com.quanovex.duodianbase.obj;

/*
        http请求返回的opret字段
 */
public class HttpOpret
{
    private Opret opret = new Opret();

    public Opret getOpret()
    {
        return opret;
    }

    public void setOpret( Opret opret )
    {
        this.opret = opret;
    }
}
