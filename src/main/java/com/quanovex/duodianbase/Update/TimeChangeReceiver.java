/*
 * Checks for an app update once a day. Android sends an ACTION_TIME_TICK broadcast once a minute;
 * on each one the receiver reads the current clock, and at 14:00 it starts a notification-type
 * version check through the factory.
 */
package com.quanovex.duodianbase.Update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lib.Tool.Log.LogDebug;

import java.util.Calendar;

public class TimeChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Android delivers ACTION_TIME_TICK only to receivers registered in code, not to ones
		// declared in the manifest.
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) ) {
			LogDebug.i("时间改变了");
			//获取当前时间
			CheckUpdate( context);
		}
	}
	
	private void CheckUpdate(Context context){
		  Calendar calendar = Calendar.getInstance();
		  int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前小时
		  int minute = calendar.get(Calendar.MINUTE);//获取当前分钟
		  int seconde = calendar.get(Calendar.SECOND);//获取当前秒 
		  //判断是否为设定的时间
		  if(hour ==14&&minute ==0){
			  // A notification-type check runs on the tick of 14:00.
			  CheckversionFactory.CreatCheckversion(context, CheckversionFactory.TYPE_SHOWNOTIFY).getNewVersion();
		  }
	}

}
