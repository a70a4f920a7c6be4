/*
 * Registers the current portal account with the remote API under the school's portal id. Register
 * takes the account from the last stored account info. If there is none, it falls back to the user
 * logged in on the current SSID, and otherwise it sends an empty string. The request runs on an IO
 * thread, and its outcome is only logged on the main thread.
 */
package com.lib.DrCOMWS.Tool.Push;

import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.AccountInfo;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Log.LogDebug;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushBindportalid {

    private Context mContext;
    private LoginManagement mLoginManagement;

    public PushBindportalid(Context context) {
        mContext = context;
        mLoginManagement = new LoginManagement(mContext);
    }

    public void Register()
    {
        String mAccount = "";
        AccountInfo lastAccountInfo = mLoginManagement.getLastUserAccountInfo();

        if(lastAccountInfo!=null) {
            mAccount = lastAccountInfo.getAccount();
        }
        else
        {
            UserInfo userInfo = mLoginManagement.getLoginedUserInfo(WifiToolManagement.getSSID(mContext));
            if(userInfo!=null) {
                mAccount = userInfo.getUserName();
            }
        }

        // Read from global state on each call, so gAuthProtocolInfo and its schoolinfo must be set
        // before Register runs.
        String portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;

        RetrofitUtils4SAPI.getInstance(mContext).Bindportalid(mAccount, portalid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpOpret>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; nothing retries or tells the caller.
                        LogDebug.i("retrofit", "Bindportalid错误:" + e.toString());

                    }

                    @Override
                    public void onNext(HttpOpret httpOpret) {
                        LogDebug.i("retrofit", "Bindportalid成功");
                    }
                });
    }

}
