/*
 * Posts an error notification with the app name as its title and a given message as its text, with
 * vibration and sound. showErrorNotification passes fixed arguments to showNotification. That
 * method builds through Notification.Builder on API 17+ and uses a bare Notification below it. It
 * then adds default light, vibrate and sound bits, and attaches a one-shot PendingIntent that
 * targets the context's own class. Finally it cancels and re-posts under one fixed id, so a later
 * error replaces an earlier one.
 */
package com.lib.DrCOMWS.View;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.DrcomwsApplication;

public class ErrorNotificatin {

	/**
	 * Shared by every error notification, so each new one takes the place of the previous one.
	 */
	public static final int NOTIFICATION_ID = 123456;
	private NotificationManager mNotification;

	private Context mContext = null;

	public ErrorNotificatin(Context mContext) {
		this.mContext = mContext;
		mNotification = (NotificationManager) this.mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void showNotification(int icon, String tickerText,
			String contentTitle, String contentText, boolean vibrate,
			boolean sound, boolean isflat, int Notification_ID) {

		Notification mN = null;

		// The cast requires this drawable to be a BitmapDrawable; any other type throws
		// ClassCastException.
		Bitmap notifyBitmap = ((BitmapDrawable) mContext.getResources()
				.getDrawable(R.drawable.ic_launcher)).getBitmap();

		Notification.Builder builder = new Notification.Builder(mContext);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {


			mN = builder.setContentTitle(contentTitle)
					.setContentText(contentText)
					.setSmallIcon(R.drawable.notify_small_icon)
					.setLargeIcon(notifyBitmap).build();

		} else {

			mN = new Notification();
			mN.icon = R.drawable.ic_launcher;
		}
		// The bits are collected on the first build so the second build at the next builder call
		// can copy them through setDefaults.
		mN.defaults |= Notification.DEFAULT_LIGHTS;
		if (vibrate) {
			mN.defaults |= Notification.DEFAULT_VIBRATE;
			// Android reads this pattern as wait 0 ms, vibrate 100, pause 200, vibrate 300.
			mN.vibrate = new long[] { 0, 100, 200, 300 };

		}
		if (sound)
			mN.defaults |= Notification.DEFAULT_SOUND;

		Intent notificationIntent = new Intent(mContext, mContext.getClass());

		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

		// Rebuilding the same builder keeps the title, icons and text from the first build and
		// adds the intent, defaults and vibration. Below API 17 the bare Notification is posted
		// without an intent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {


			mN = builder.setContentTitle(contentTitle)
					.setContentText(contentText).setContentIntent(contentIntent)
					.setDefaults(mN.defaults).setVibrate(mN.vibrate)
					.build();

		}

		// Cancelling first removes any earlier notification with this id before the new one is
		// posted.
		mNotification.cancel(Notification_ID);
		mNotification.notify(Notification_ID, mN);
	}

	public void showErrorNotification(String msg) {
		showNotification(R.drawable.ic_launcher, msg, DrcomwsApplication
				.getContext().getString(org.litepal.R.string.app_name), msg, true, true,
				true, NOTIFICATION_ID);
	}

}
