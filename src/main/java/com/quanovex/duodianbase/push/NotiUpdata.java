/*
 * Handler for update messages: showNoti compares the message's version with Global.appVersion as
 * strings and posts no notification; a null version throws.
 */
package com.quanovex.duodianbase.push;

import android.content.Context;

import com.quadafen.duodianstatistics.Global;

public class NotiUpdata extends NotiSuper {

    private Context mContext;

    public NotiUpdata(Context theContext) {
        mContext=theContext;
    }
    @Override
    public void showNoti(MyPushMessageItem theMyPushMessageItem) {
        theMyPushMessageItem.version.compareTo(Global.appVersion);
    }
}
