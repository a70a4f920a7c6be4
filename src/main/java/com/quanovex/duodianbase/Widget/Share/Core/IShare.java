/*
 * Contract for one share target: init hands over the activity, the share info and the result
 * callback, and share then carries out the share.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;

/**
 * 分享的时机以及分享的业务逻辑,流程.
 */
public interface IShare {

    void init(Activity context, NewShareInfo info, ShareHelper.ShareResultCallback callback);

    void share();

}
