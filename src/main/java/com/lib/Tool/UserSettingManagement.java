package com.lib.Tool;

import android.content.Context;

public class UserSettingManagement {
    private static final String KEY_RESIDENT_NOTIFICATION = "SP_KEY_RESIDENT_NOTIFICATION";

    /**
     * Whether the network state stays in the status bar; on unless the user turned it off.
     */
    public static boolean getResidentNotification(Context context) {
        return (Boolean) SPUtils.get(context, KEY_RESIDENT_NOTIFICATION, true);
    }
}
