/*
 * Asks the app server for version information and acts on the reply. Every reply with an empty
 * code is broadcast as JSON; when it marks an upgrade as needed, a confirm dialog and/or a
 * status-bar notification follow, depending on the flags. The request runs on a new thread, and
 * the reply is handled on the main thread, where the dialog and notification are created.
 */
package com.quanovex.duodianbase.Update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quanovex.duodianbase.BroadcastReceiver.GeneralReceiver;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.VerInfo;
import com.lib.DrCOMWS.obj.VersionInfoResult;
import com.lib.Tool.FileUtils;
import com.lib.Tool.Log.LogDebug;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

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
	/**
	 * A fixed ID, so a later update notification replaces the previous one instead of stacking.
	 */
	private static final int BASE_NOTIFICATION_ID = 10001;
	//正式版参数
	private   String  schoolId = "";

	public VersionController(Context Context) {
		this.mContext = Context;
	}
	
	/**
	 * Example: CheckVersion(true, false, false) with a reply whose code is empty and whose
	 * needupgrade is "1" sends the NEWVERSION broadcast and then shows the dialog only.
	 */
	public void CheckVersion(final boolean isNeedShowDialog,final boolean isNeedShowNotify,final boolean isNeedDownLoadInBackground) {
		// Sent empty unless the online status is 584, in which case the global portal ID is sent.
		String Portalid = "";
		// 584 为 WLAN 登录状态
		if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {
			Portalid = GlobalVariables.Portalid_ID;
		}
		RetrofitUtils4SAPI.getInstance(mContext).GetAppversion(schoolId, Portalid)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<VersionInfoResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A failed request is only logged; no error broadcast is sent, so
						// listeners hear nothing.
						LogDebug.i("GetAppversion", e.toString());
					}

					@Override
					public void onNext(VersionInfoResult result) {
						// A null result or a missing opret also ends silently, with no broadcast.
						if (null == result) {
							return;
						}
						if (null == result.getOpret()) {
							return;
						}
						String code = result.getOpret().getCode();
						LogDebug.i("AppUpdate", "VersionController 版本信息获取返回code:" + code);
						// An empty code means success; the whole result is broadcast even when no
						// upgrade is needed.
						if (code.equals("")) {
							Intent intent = new Intent(UpdateActions.NEWVERSION);
							intent.putExtra(UpdateActions.KEY_VERSIONINFO, new Gson().toJson(result));
							mContext.sendBroadcast(intent);
							// needupgrade "1": the server offers a newer version
							if ("1".equals(result.getNeedupgrade())) {
								if (isNeedShowDialog) {
									showDialog(result.getVerinfo());
								}
								if (isNeedShowNotify) {
									showNotify(result.getVerinfo());
								}
							}
						} else {
							// 发送错误
							Intent intent = new Intent(UpdateActions.NEWVERSION_ERROECOED);
							// Any non-empty code is forwarded unchanged to error listeners.
							intent.putExtra(UpdateActions.KEY_ERRORCOED, code);
							mContext.sendBroadcast(intent);
						}
					}

				});
	}

	/** Confirm downloads the APK as the main screen's update does, then opens it. */
	private void showDialog(final VerInfo verinfo) {
		MyDialog.showOK_Cancel(mContext, verinfo.getUpdatetitle(), verinfo.getUpdatecontent(), new MyDialog.OnDialogBtnClickCallback() {
			@Override
			public void onCallback() {
				// The name joins app name and new version, e.g. appname "App" and newversion "2.1"
				// give App2.1.apk, so an APK already fetched for that version is opened without
				// downloading again.
				final File file = new File(mContext.getExternalFilesDir("").getAbsolutePath(), verinfo.getAppname() + verinfo.getNewversion() + ".apk");
				if (file.exists()) {
					FileUtils.openFile(mContext, file);
					return;
				}
				FileDownloader.getImpl().create(verinfo.getDownloadurl()).setPath(file.getAbsolutePath())
						.setListener(new FileDownloadSampleListener() {
							@Override
							protected void completed(BaseDownloadTask task) {
								FileUtils.openFile(mContext, file);
							}
						}).start();
			}
		}, null);
	}

	/** Tapping the notification opens the app, as the status notification does. */
	private void showNotify(VerInfo verinfo) {
		notification = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Tapping sends a broadcast with this action to GeneralReceiver rather than starting an
		// activity directly.
		Intent intent = new Intent(mContext, GeneralReceiver.class);
		intent.setAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
		// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
		// FLAG_UPDATE_CURRENT reuses an existing pending intent with request code 0 and this
		// action, replacing its extras.
		Notification.Builder builder = new Notification.Builder(mContext)
				.setContentTitle(verinfo.getUpdatetitle())
				.setContentText(verinfo.getUpdatecontent())
				.setSmallIcon(R.drawable.notify_small_icon)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getBroadcast(mContext, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// From Android 8.0 on, a notification without a channel is not shown; creating a channel
		// whose ID already exists does not reset it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification.createNotificationChannel(new NotificationChannel("duodiancampus_channel_01", "消息通知",
					NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId("duodiancampus_channel_01");
		}
		notification.notify(BASE_NOTIFICATION_ID, builder.build());
	}

}
