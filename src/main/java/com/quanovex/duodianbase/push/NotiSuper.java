/*
 * Package-private base of the push handlers; each subclass implements showNoti for one message.
 */
package com.quanovex.duodianbase.push;

abstract class NotiSuper {
    public abstract void showNoti(MyPushMessageItem theMyPushMessageItem);
}
