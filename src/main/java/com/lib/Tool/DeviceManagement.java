package com.lib.Tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lib.Tool.Obj.DeviceInfo;
import com.lib.Tool.siminfo.SIMCardInfo;

import java.util.UUID;

import org.litepal.crud.DataSupport;

/**
 * Device and app facts sent with requests. The uuid and token are made once per installation
 * and kept in the DeviceInfo table, where the statistics module also reads the uuid.
 */
public class DeviceManagement {
    private static DeviceManagement mInstance;
    private Context mContext;
    private DeviceInfo mDeviceInfo;

    private DeviceManagement(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DeviceManagement getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DeviceManagement(context);
        }
        return mInstance;
    }

    private synchronized DeviceInfo getDeviceInfo() {
        if (mDeviceInfo == null) {
            mDeviceInfo = DataSupport.findFirst(DeviceInfo.class);
            if (mDeviceInfo == null) {
                // No push SDK is built in, so the token is an id of this installation as well.
                mDeviceInfo = new DeviceInfo().setUuid(UUID.randomUUID().toString())
                        .setToken(UUID.randomUUID().toString().replace("-", ""));
                mDeviceInfo.save();
            }
        }
        return mDeviceInfo;
    }

    public String getUuId() {
        return getDeviceInfo().getUuid();
    }

    public String getPushTokenId() {
        return getDeviceInfo().getToken();
    }

    /**
     * versionName, e.g. "1.7.8"; "" if the package cannot be read.
     */
    public String getVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * versionCode, e.g. 178; 0 if the package cannot be read.
     */
    public int getVersionBuild() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getMoelno() {
        return Build.MODEL;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Carrier of the SIM, see SIMCardInfo.getProvidersName.
     */
    public String getSpType() {
        return new SIMCardInfo(mContext).getProvidersName();
    }
}
