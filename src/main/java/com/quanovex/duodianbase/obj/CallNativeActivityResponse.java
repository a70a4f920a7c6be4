/*
 * Carries an opflag integer and a msg string back to the page; both are set by the constructor and
 * can later be changed by the setters.
 */
package com.quanovex.duodianbase.obj;

/*
        回调h5，告知客户端获取信息结果
 */

public class CallNativeActivityResponse
{
    private int opflag;
    private String msg;

    public CallNativeActivityResponse( int opflag, String msg )
    {
        this.opflag = opflag;
        this.msg = msg;
    }

    public int getOpflag()
    {
        return opflag;
    }

    public void setOpflag( int opflag )
    {
        this.opflag = opflag;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg( String msg )
    {
        this.msg = msg;
    }
}
