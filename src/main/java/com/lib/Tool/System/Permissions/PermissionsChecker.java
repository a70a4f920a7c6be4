/*
 * Singleton that reports whether any permission in a list is not yet granted, checking each
 * through the platform or compat permission check and logging every step.
 */
package com.lib.Tool.System.Permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.lib.Tool.Log.LogDebug;

/**
 * Description: 检测权限<br/>
 */
public class PermissionsChecker {
    private static PermissionsChecker mInstance;
    private final Context mContext;
    private String TAG = "PermissionsChecker";


    private PermissionsChecker(Context context){
        // Keeps the application context, so the static instance holds no activity; whichever
        // context first reaches getInstance is the one used from then on.
        this.mContext=context.getApplicationContext();
    }

    public static PermissionsChecker getInstance(Context context){
        if(mInstance==null){
            mInstance=new PermissionsChecker(context);
        }
        return mInstance;
    }
    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first missing permission; an empty list yields false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        LogDebug.i(TAG,"检查权限："+permission);
        boolean status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            status = mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
        } else {
            // Below API 23 the compat checker is used, which also reports a denial when the app-op
            // for the permission is turned off.
            status = PermissionChecker.checkSelfPermission(mContext, permission)!= PackageManager.PERMISSION_GRANTED;
        }
        LogDebug.i(TAG,"是否缺少权限："+status);
        return status; // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
    }
}
