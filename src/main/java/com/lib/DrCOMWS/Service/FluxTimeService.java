/*
 * Bound service that, once RefreshStatus is called, runs a background loop logging a heartbeat
 * every GET_STATUS_TIMESTAMP milliseconds until threadflag turns false. Clients reach the instance
 * through MyBinder, and onBind sets the flag true again. On destroy the service broadcasts
 * MTAServiceKilled and then clears the flag, which ends the loop after its current sleep.
 */
package com.lib.DrCOMWS.Service;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.lib.DrCOMWS.BroadcastReceiver.ActionName;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Main.MainActivityManagement;
import com.lib.Tool.Log.LogDebug;

public class FluxTimeService extends Service {

	private volatile boolean threadflag = true;
	private MainActivityManagement mMainActivityManagement;
	/**
	 * A static lock shared by all instances, so only one loop runs at a time; any other started
	 * thread waits on it until the running loop exits.
	 */
	private static Object obj = new Object();

	private MyBinder binder = new MyBinder();
	private AlarmManager malarmManager = null;

	@Override
	public IBinder onBind(Intent intent) {
		threadflag = true;
		return binder;
	}

	public class MyBinder extends Binder {
		public FluxTimeService getService() {
			return FluxTimeService.this;
		}
	}

	public void RefreshStatus() {
		new Thread(ThreadStatus).start();
		mMainActivityManagement = new MainActivityManagement(this);
		LogDebug.i("hzy", "启动取状态服务");
	}

	private Runnable ThreadStatus = new Runnable() {
		public void run() {
			synchronized (obj) {
				try {
					while (threadflag) {
						LogDebug.i("hzy", "取状态服务 正在运行");
						Thread.sleep(DrcomwsApplicationManager.GET_STATUS_TIMESTAMP);
					}
				} catch (Exception e) {
					LogDebug.e("QuadaFenService:Thread:run", e.toString());
				}
			}
		}
	};

	private void sendKilledBroadcast() {
		LogDebug.d("jjj", this.toString() + "!!我被强杀了!!");

		Intent intent = new Intent(ActionName.MTAServiceKilled);

		// 让处于停止状态的应用也能收到此广播
		if (android.os.Build.VERSION.SDK_INT >= 12) {

			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}

		sendBroadcast(intent);

	}

	@Override
	public void onDestroy() {
		sendKilledBroadcast();
		super.onDestroy();
		threadflag = false;
	}

}
