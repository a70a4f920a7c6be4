/*
 * Runs a WeChat login through one shared helper. goToWechatAuth keeps the caller's activity and
 * callback, builds an auth request, and hands the request and the helper itself, as result
 * listener, to WXEntryActivity through that activity's static fields before starting it. onResult
 * turns the response into one success or failure call on the stored callback. It then clears the
 * shared instance, so each login starts from a fresh helper.
 */
package com.quanovex.duodianbase.Tool.WechatAuth;

import android.app.Activity;
import android.content.Intent;

import com.quadafen.DuoDianSchool.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WechatAuthHelper implements WXEntryActivity.IWXCallback {
    /**
     * Created on the first getInstance call and set back to null by recycle once a result has been
     * handled.
     */
    private static WechatAuthHelper mInstance;

    public static WechatAuthHelper getInstance() {
        if (mInstance == null) {
            mInstance = new WechatAuthHelper();
        }
        return mInstance;
    }

    public static void recycle() {
        mInstance.mCallback = null;
        mInstance.mContext = null;
        mInstance = null;
    }

    private WechatAuthHelper() {
    }

    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "none";

    private Activity mContext;
    private WechatAuthResultCallback mCallback;

    public void goToWechatAuth(Activity context, WechatAuthResultCallback callback) {
        this.mCallback = callback;
        this.mContext = context;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        Intent intent = new Intent();
        intent.setClass(context, WXEntryActivity.class);
        // Both static fields are set before startActivity, so they are already in place when
        // WXEntryActivity starts.
        WXEntryActivity.mReq = req;
        WXEntryActivity.mIWXCallback = this;
        context.startActivity(intent);
    }

    @Override
    public void onResult(BaseResp resp) {
        if (resp == null) {
            if (mCallback != null) {
                mCallback.onWechatAuthFailure();
            }
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (mCallback != null) {
                    // Only ERR_OK passes the authorization code on; the cast assumes the response
                    // answers the SendAuth request built in goToWechatAuth.
                    mCallback.onWechatAuthSuccess(((SendAuth.Resp) resp).code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (mCallback != null) {
                    mCallback.onWechatAuthFailure();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (mCallback != null) {
                    mCallback.onWechatAuthFailure();
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
                if (mCallback != null) {
                    mCallback.onWechatAuthFailure();
                }
                break;
            default:
                if (mCallback != null) {
                    mCallback.onWechatAuthFailure();
                }
                break;
        }
        // Reached after every non-null response, so the next getInstance returns a new helper with
        // no callback or activity left over.
        recycle();
    }

    public interface WechatAuthResultCallback {
        void onWechatAuthSuccess(String code);

        void onWechatAuthFailure();
    }

}
