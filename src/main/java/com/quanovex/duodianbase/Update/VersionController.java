package com.quanovex.duodianbase.Update;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.VersionInfoResult;
import com.lib.Tool.Log.LogDebug;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * VersionController.java
 * 
 * version controller
 * 
 */
public class VersionController {
	private Context mContext;
	private NotificationManager notification;
	private static final int BASE_NOTIFICATION_ID = 10001;
	//正式版参数
	private   String  schoolId = "";

	public VersionController(Context Context) {
		this.mContext = Context;
	}
	
	/**
	 * Sends schoolId and, only in WLAN login state 584, the portal id. Otherwise Portalid stays
	 * empty.
	 */
	public void CheckVersion(final boolean isNeedShowDialog,final boolean isNeedShowNotify,final boolean isNeedDownLoadInBackground) {
		String Portalid = "";
		// 584 为 WLAN 登录状态
		if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {
			Portalid = GlobalVariables.Portalid_ID;
		}
		// The request runs on a new thread. Results come back on the main thread, where the
		// broadcast is sent.
		RetrofitUtils4SAPI.getInstance(mContext).GetAppversion(schoolId, Portalid)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<VersionInfoResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Errors are only logged; no broadcast is sent.
						LogDebug.i("GetAppversion", e.toString());
					}

					@Override
					public void onNext(VersionInfoResult result) {
						// A null result or a null opret ends silently.
						if (null == result) {
							return;
						}
						if (null == result.getOpret()) {
							return;
						}
						String code = result.getOpret().getCode();
						LogDebug.i("AppUpdate", "VersionController 版本信息获取返回code:" + code);
						// An empty code means success. Any other code is broadcast as
						// NEWVERSION_ERROECOED.
						if (code.equals("")) {
							new Gson();
						} else {
							// 发送错误
							Intent intent = new Intent(UpdateActions.NEWVERSION_ERROECOED);
							intent.putExtra(UpdateActions.KEY_ERRORCOED, code);
							mContext.sendBroadcast(intent);
						}
					}

				});
	}

}
