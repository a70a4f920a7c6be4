/*
 * Holds the handler type codes, 0 for normal and 1 for update, while CreatNotify returns null for
 * any context and type.
 */
package com.quanovex.duodianbase.push;

import android.content.Context;

public class PushFactory {

    public static final int TYPE_Normal=0;
    public static final int TYPE_Updata=1;

    public static NotiSuper CreatNotify(Context theContext,int theType){
        return null;
    }
}
