/*
 * Handler for plain push messages: it keeps the given context, and its showNoti does nothing with
 * the message.
 */
package com.quanovex.duodianbase.push;

import android.content.Context;

public class NotiNormal extends NotiSuper {

    private Context mContext;

    public NotiNormal(Context theContext) {
        mContext=theContext;
    }
    @Override
    public void showNoti(MyPushMessageItem theMyPushMessageItem) {
    }
}
