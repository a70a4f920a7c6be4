/*
 * Stores the last known online flag in shared preferences and uses it to spot an unexpected drop.
 * The login success path sets the flag to true through saveCurrentOnlineStatus.
 * checkUnusualOffLine then reports a drop only when the current status code is 640 while that
 * saved flag still reads true. If the flag was never saved, the check cannot fire.
 */
package com.lib.DrCOMWS.Tool.ExceptionCheck;

import android.content.Context;

import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.Obj.OnlineInfo;

public class UnusualOffLineChecker {

    public static final String SP_KEY_IS_QUADAFEN_ONLINE = "IS_QUADAFEN_ONLINE";
    public static final String SP_KEY_IS_QUADAFEN_PORTALID = "IS_QUADAFEN_ONLINE_PORTALID";

    public static void saveCurrentOnlineStatus(Context context, Boolean isOnline, String Portalid, boolean saveToSP) {
        LogDebug.i("UnusualOffLineChecker", "修改哆点网络在线状态 " + isOnline);
        SPUtils.put(context, SP_KEY_IS_QUADAFEN_ONLINE, isOnline);
        // The online flag is written on every call, but the portal id is stored only when saveToSP
        // is true, so an earlier portal id can outlive a later status change.
        if (saveToSP) {
            SPUtils.put(context, SP_KEY_IS_QUADAFEN_PORTALID, Portalid);
        }
    }

    private static boolean getSavedOnlineStatus(Context context) {
        // Falls back to false when the key was never written, for example on a fresh install.
        boolean isOnline = (Boolean) SPUtils.get(context, SP_KEY_IS_QUADAFEN_ONLINE, false);
        LogDebug.i("UnusualOffLineChecker", "取上次保存的在线状态 " + isOnline);
        return isOnline;
    }

    /**
     * 通过在线信息的状态码和上次保存的在线状态判断是否意外掉线。
     * @param context  context
     * @param mOnlineInfo 在线信息
     */
    public static boolean checkUnusualOffLine(Context context, OnlineInfo mOnlineInfo) {
        // A null info object is never treated as a drop.
        if (mOnlineInfo != null) {
            if (mOnlineInfo.statusType == 640 && getSavedOnlineStatus(context)) {
                LogDebug.i("UnusualOffLineChecker", "不得了 检测到异常掉线 ");
                return true;
            }
        }
        return false;
    }
}
