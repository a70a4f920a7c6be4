package com.quadafen.DuoDianSchool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lib.Tool.Log.LogDebug;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页. Started by the app with mReq and mIWXCallback set, it sends mReq to WeChat;
 * WeChat starts it again with the answer, which goes to mIWXCallback.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static BaseReq mReq;
    public static IWXCallback mIWXCallback;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.registerApp(APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Not an intent from WeChat: the app's own start, so the pending request goes out. If
        // WeChat cannot take it, the callback gets a null response.
        if (!api.handleIntent(intent, this)) {
            BaseReq req = mReq;
            mReq = null;
            if (req != null && !api.sendReq(req)) {
                LogDebug.i("WXEntryActivity", "sendReq()--->失败");
                onResp(null);
            }
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        IWXCallback callback = mIWXCallback;
        mIWXCallback = null;
        if (callback != null) {
            callback.onResult(resp);
        }
    }

    public interface IWXCallback {
        void onResult(BaseResp resp);
    }
}
