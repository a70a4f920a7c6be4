/*
 * Static flags shared by all code in the process. isFromOtherApp starts at TYPE_FromOtherApp_no,
 * and the two Boolean flags start true and false.
 */
package com.quanovex.duodianbase.obj;

public class ExternalMsg
{
    public static final int TYPE_FromOtherApp_no = -1;
    public static final int TYPE_FromOtherApp_yes = 0;
    public static final int TYPE_FromOtherApp_yeshasusername = 1;

    public static Boolean mIsNeedCheckUpdate = true;

    public static Boolean mIsFromPush = false;
    public static int isFromOtherApp = TYPE_FromOtherApp_no;
}
