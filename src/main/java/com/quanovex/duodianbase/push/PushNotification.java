/*
 * Posts push messages as system notifications through one shared instance. getInstance builds that
 * instance on the first call with that caller's context and ignores contexts passed later.
 * showNotification gives each message an id from a ring of ten starting at 10000. It builds a
 * notification whose tap opens the given intent and applies the item's vibration and sound
 * choices. It then records the id in a bounded queue, so the oldest notification is cancelled once
 * ten are tracked.
 */
package com.quanovex.duodianbase.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.quadafen.DuoDianSchool.R;

import java.util.concurrent.ArrayBlockingQueue;

public class PushNotification {

    private static final int BASE_NOTIFICATION_ID = 10000;
    private static final int MAX_NOTIFICATION_COUNT = 10;
    private static int mCurNotificationId = BASE_NOTIFICATION_ID;
    private static PushNotification mInstance;
    public static NotificationManager mNotification;
    private Context mContext;
    private ArrayBlockingQueue<Integer> mQueue = new ArrayBlockingQueue<>(MAX_NOTIFICATION_COUNT);

    private PushNotification(Context context) {
        mContext = context;
        mNotification = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static PushNotification getInstance(Context theContext) {
        if (mInstance == null) {
            mInstance = new PushNotification(theContext);
        }
        return mInstance;
    }

    public void showNotification(int theResId, MyPushMessageItem theMyPushMessageItem, Intent theJumpIntent) {
        PendingIntent contentIntent;
        Notification sNewNotification;
        // The queue holds at most ten ids, and when it is full the oldest is polled and cancelled,
        // so the add below cannot fail. Ids repeat every ten posts, so the cancelled id is the one
        // about to be reused.
        if (this.mQueue.size() >= MAX_NOTIFICATION_COUNT) {
            mNotification.cancel(this.mQueue.poll());
        }
        // Example: the first call turns 10000 into (10001 % 10) + 10000 = 10001; after 10009 comes
        // (10010 % 10) + 10000 = 10000, so ids cycle through 10000 to 10009.
        mCurNotificationId = (mCurNotificationId + 1) % MAX_NOTIFICATION_COUNT + BASE_NOTIFICATION_ID;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        contentIntent = PendingIntent.getActivity(this.mContext.getApplicationContext(), mCurNotificationId, theJumpIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // theResId must name a bitmap drawable or the cast throws; its bitmap becomes the large
        // icon.
        BitmapDrawable d = (BitmapDrawable) this.mContext.getResources().getDrawable(theResId);
        Notification.Builder builder = new Notification.Builder(this.mContext);
        // On API 17 and above the small icon is notify_small_icon; below that it is ic_launcher.
        if (Build.VERSION.SDK_INT >= 17) {
            sNewNotification = builder.setContentTitle(this.mContext.getString(org.litepal.R.string.app_name)).setContentText(theMyPushMessageItem.alert).setSmallIcon(R.drawable.notify_small_icon).setLargeIcon(d.getBitmap()).setAutoCancel(true).setContentIntent(contentIntent).build();
        } else {
            // Below API 17 the builder is finished with getNotification().
            sNewNotification = builder.setContentTitle(this.mContext.getString(org.litepal.R.string.app_name)).setContentText(theMyPushMessageItem.alert).setSmallIcon(R.drawable.ic_launcher).setLargeIcon(d.getBitmap()).setAutoCancel(true).setContentIntent(contentIntent).getNotification();
        }
        // This assignment replaces any flags the builder set.
        sNewNotification.flags = Notification.FLAG_AUTO_CANCEL;
        // Only the exact string "1" turns the pattern on; MyPushMessageItem defaults vibrate to
        // "1", so items that never set it vibrate.
        if ("1".equals(theMyPushMessageItem.vibrate)) {
            // DEFAULT_VIBRATE is kept off so the pattern is used. The pattern below waits 0 ms,
            // vibrates for 100 ms, pauses for 200 ms, then vibrates for 300 ms.
            sNewNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
            sNewNotification.vibrate = new long[]{0, 100, 200, 300};
        }
        // Only a sound string longer than one character turns on the default sound. An empty
        // string leaves it off.
        if (theMyPushMessageItem.sound.length() > 1) {
            sNewNotification.defaults |= Notification.DEFAULT_SOUND;
        }
        // Posting with a reused id replaces whatever notification holds that slot.
        mNotification.notify(mCurNotificationId, sNewNotification);
        // Recorded after posting so that the queue matches the ids actually shown.
        this.mQueue.add(mCurNotificationId);
    }

    /**
     * Cancels every notification of the app, not only the queued ones, and leaves the queue
     * unchanged.
     */
    public void removeAllNotify() {
        mNotification.cancelAll();
    }
}
