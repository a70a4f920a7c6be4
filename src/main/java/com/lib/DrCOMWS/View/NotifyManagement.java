/*
 * Keeps a persistent, non-clearable status-bar notification that shows the connection state. Both
 * show methods first check the user's resident-notification setting and cancel the notification
 * when it is off. Otherwise they make a broadcast PendingIntent to GeneralReceiver, register a
 * quiet low-importance channel on API 26+, choose title and text, and post under id 2166.
 * showIconToStatusbar takes the text from the shared online status code and auth info in
 * DrcomwsApplicationManager. showToStatusbarSSIDOnly uses only the network type from NetWorkUtil.
 * One instance is kept, bound to the Context it was first created with.
 */
package com.lib.DrCOMWS.View;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.quanovex.duodianbase.BroadcastReceiver.GeneralReceiver;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.UserSettingManagement;

import org.litepal.R;

public class NotifyManagement {

    /**
     * deleteIconToStatusbar cancels by this id, while the show methods post with the literal 2166.
     * The two must stay equal for cancel to remove what was shown.
     */
    private final int NOTIFICATION_ID_ICON = 2166;

    private static NotifyManagement mInstance = null;

    private Context mContext = null;

    private NotifyManagement(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Lazily creates one instance; later calls return it and ignore their Context argument.
     */
    public static NotifyManagement getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new NotifyManagement(mContext);
        }
        return mInstance;
    }

    public void showIconToStatusbar() {

        // With the setting off, the notification is removed instead of shown, so turning the
        // setting off takes effect on the next show call.
        if (!UserSettingManagement.getResidentNotification(mContext)) {
            deleteIconToStatusbar();
            return;
        }

        Intent intent = new Intent(mContext,
                GeneralReceiver.class);
        // Tapping the notification sends a broadcast with this action to GeneralReceiver instead
        // of opening an activity.
        intent.setAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_IMMUTABLE stops other apps from filling in its Intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Every branch of the switch below overwrites this default title.
        String contentTitle = mContext.getString(R.string.app_name);
        String contentText = "";
        Notification.Builder builder = null;
        NotificationManager mNotification = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        builder = new Notification.Builder(mContext);

        // createNotificationChannel runs on every call. For an existing id, Android updates only
        // the name and description and leaves the importance as the user set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "duodiancampus_channel_01";
            String channelName = "消息通知";
            String description = "暂无";
            // Low importance with no lights, vibration or badge keeps repeated status updates
            // silent.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);

            mNotification.createNotificationChannel(mChannel);

            builder.setChannelId(channelId);
        }


        Bitmap notifyBitmap = ((BitmapDrawable) mContext.getResources()
                .getDrawable(com.quadafen.DuoDianSchool.R.drawable.ic_launcher)).getBitmap();

        // map the current online status code to the notification text
        switch (DrcomwsApplicationManager.onlineInfo.statusType) {
            // Most cases title the notification "conn" text plus the current SSID from
            // WifiToolManagement, and differ only in the body text.
            case 640:
                contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.conn)
                        + WifiToolManagement.getSSID(mContext);
                contentText = mContext.getString(com.quadafen.DuoDianSchool.R.string.quadafen_offline_msg);
                break;
            case 584:
                contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.conn)
                        + WifiToolManagement.getSSID(mContext);
                // Joins the welcome text, the portal name and two tip strings with commas.
                // gAuthProtocolInfo and its schoolinfo must be non-null here or this line throws.
                contentText = mContext.getString(com.quadafen.DuoDianSchool.R.string.welcomto_shool)
                        + DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname
                        + ","
                        + mContext.getString(com.quadafen.DuoDianSchool.R.string.login_tips)
                        + ","
                        + mContext.getString(com.quadafen.DuoDianSchool.R.string.Network_connectivity);

                break;
            case 1032:
                contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.conn)
                        + WifiToolManagement.getSSID(mContext);
                contentText = mContext
                        .getString(com.quadafen.DuoDianSchool.R.string.Network_connectivity);
                break;

            case 1024:
                contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.conn)
                        + WifiToolManagement.getSSID(mContext);
                contentText = mContext.getString(com.quadafen.DuoDianSchool.R.string.Network_Noconn_aut);

                break;
            // These two cases drop the SSID and show a different title with an empty body.
            case 2632:
                contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.data_network);
                contentText = "";
                break;
            case 3712:
                contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.no_wifi);
                contentText = "";
                break;
            // Any other status code shows the SSID title with the app name as the body.
            default:
                contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.conn)
                        + WifiToolManagement.getSSID(mContext);
                contentText = mContext.getString(R.string.app_name);
                break;
        }

        Notification notify = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            notify = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(com.quadafen.DuoDianSchool.R.drawable.notify_small_icon)
                    .setLargeIcon(notifyBitmap).setContentIntent(pendingIntent)
                    .build();

            // Ongoing plus no-clear stops the user from swiping the notification away or clearing
            // it with "clear all"; only deleteIconToStatusbar removes it.
            notify.flags |= Notification.FLAG_ONGOING_EVENT;
            notify.flags |= Notification.FLAG_NO_CLEAR;
            // Posting with the same id updates the existing notification in place instead of
            // stacking a new one.
            mNotification.notify(2166, notify);
        } else {

            notify = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(com.quadafen.DuoDianSchool.R.drawable.notify_small_icon)
                    .setLargeIcon(notifyBitmap).setContentIntent(pendingIntent)
                    .getNotification();

        }

    }

    /**
     * Same flow as showIconToStatusbar, but the title depends only on the current network type,
     * and the body is always the app name. NotNet and UnKnown both show the no_wifi title. A type
     * matching none of the four branches keeps the app-name title and an empty body.
     */
    public void showToStatusbarSSIDOnly() {

        if (!UserSettingManagement.getResidentNotification(mContext)) {
            deleteIconToStatusbar();
            return;
        }

        Intent intent = new Intent(mContext,
                GeneralReceiver.class);
        intent.setAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String contentTitle = mContext.getString(R.string.app_name);
        String contentText = "";
        Notification.Builder builder = null;
        NotificationManager mNotification = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        builder = new Notification.Builder(mContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "duodiancampus_channel_01";
            String channelName = "消息通知";
            String description = "暂无";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);

            mNotification.createNotificationChannel(mChannel);

            builder.setChannelId(channelId);
        }


        Bitmap notifyBitmap = ((BitmapDrawable) mContext.getResources()
                .getDrawable(com.quadafen.DuoDianSchool.R.drawable.ic_launcher)).getBitmap();

        NetWorkUtil.NetworkType currentNetworkType = NetWorkUtil.getCurrentNetworkType(mContext);

        if (currentNetworkType == NetWorkUtil.NetworkType.WiFi) {
            contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.conn)
                    + NetWorkUtil.getWifiSsid(mContext);
            contentText = mContext.getString(R.string.app_name);
        } else if (currentNetworkType == NetWorkUtil.NetworkType.Mobile) {
            contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.data_network);
            contentText = mContext.getString(R.string.app_name);
        } else if (currentNetworkType == NetWorkUtil.NetworkType.NotNet) {
            contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.no_wifi);
            contentText = mContext.getString(R.string.app_name);
        } else if (currentNetworkType == NetWorkUtil.NetworkType.UnKnown) {
            contentTitle = mContext.getString(com.quadafen.DuoDianSchool.R.string.no_wifi);
            contentText = mContext.getString(R.string.app_name);
        }

        Notification notify = null;

        // The notification is built and posted only on API 17 and above; on older APIs this method
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            notify = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(com.quadafen.DuoDianSchool.R.drawable.notify_small_icon)
                    .setLargeIcon(notifyBitmap).setContentIntent(pendingIntent)
                    .build();

            notify.flags |= Notification.FLAG_ONGOING_EVENT;
            notify.flags |= Notification.FLAG_NO_CLEAR;
            mNotification.notify(2166, notify);
        }

    }

    /**
     * Cancelling an id that is not showing does nothing, so this is harmless to call at any time.
     */
    public void deleteIconToStatusbar() {

        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(NOTIFICATION_ID_ICON);

    }

}
