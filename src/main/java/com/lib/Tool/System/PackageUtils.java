/*
 * Checks whether an app is installed by package name, and uses that to tell whether a
 * custom-scheme link for one of several shopping or messaging apps can be opened.
 */
package com.lib.Tool.System;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lib.Tool.Log.LogDebug;

public class PackageUtils {
    /**
     * 检查包是否存在
     */
    public static boolean checkPackage(Context context, String packName) {
        // Null or empty names are reported as absent without asking the package manager.
        if (packName == null || "".equals(packName)) {
            return false;
        }
        try {
            // The lookup throws NameNotFoundException when the package is unknown; the flag also
            // lets packages that were uninstalled with their data kept count as present.
            context.getPackageManager().getApplicationInfo(packName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstall(Context context, String url) {
        boolean isOpen = true;
        if (url.startsWith("weixin://") && !PackageUtils.checkPackage(context, "com.tencent.mm")) {
            LogDebug.i("isAppInstall", "no weixin");
            isOpen = false;
        } else if (url.startsWith("taobao://") && !PackageUtils.checkPackage(context, "com.taobao.taobao")) {
            LogDebug.i("isAppInstall", "no taobao");
            isOpen = false;
        } else if (url.startsWith("openapp.jdmobile://") && !PackageUtils.checkPackage(context, "com.jingdong.app.mall")) {
            LogDebug.i("isAppInstall", "no jd");
            isOpen = false;
        } else if (url.startsWith("tmall://") && !PackageUtils.checkPackage(context, "com.tmall.wireless")) {
            LogDebug.i("isAppInstall", "no tmall");
            isOpen = false;
        } else if (url.startsWith("wccbyihaodian://") && !PackageUtils.checkPackage(context, "com.thestore.main")) {
            LogDebug.i("isAppInstall", "no 1hao");
            isOpen = false;
        } else if (url.startsWith("vipshop://") && !PackageUtils.checkPackage(context, "com.achievo.vipshop")) {
            LogDebug.i("isAppInstall", "no vip");
            isOpen = false;
        } else if (url.startsWith("dangdang://") && !PackageUtils.checkPackage(context, "com.dangdang.buy")) {
            LogDebug.i("isAppInstall", "no dangdang");
            isOpen = false;
        } else if (url.startsWith("suning://") && !PackageUtils.checkPackage(context, "com.suning.mobile.ebuy")) {
            LogDebug.i("isAppInstall", "no suning");
            isOpen = false;
        }
        return isOpen;
    }
}
