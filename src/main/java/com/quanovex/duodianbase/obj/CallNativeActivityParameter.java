/*
 * Holds one pagetype integer that has a getter but no setter, so code here never assigns it.
 */
package com.quanovex.duodianbase.obj;

/*
        首页启动页面之前，需进行初始化参数，调用与其无关的业务，如套餐，公共消息，设备详情等
 */

public class CallNativeActivityParameter
{
    private int pagetype;//2 套餐

    public int getPagetype()
    {
        return pagetype;
    }
}
