/*
 * Runs the app's one-time startup. It configures the analytics and crash SDKs, initializes the
 * DrCOMWS layer and reads its two flags from string resources, then builds device info for the
 * statistics module and starts it. Only the first InitInstance call creates the instance and runs
 * InitApp; later calls do nothing, whatever context they pass.
 */
package com.quanovex.duodianbase.Tool;

import android.content.Context;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.MobileInfo;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.ErrorLog.CrashHandler;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.GlobalVariables4Tool;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;

/**
 * App初始化管理类
 */
public class AppInitManager {
    private Context mContext;
    //初始化单例
    private static AppInitManager instance;

    private AppInitManager(Context context){
        // Holds the application context, so the singleton does not keep the caller's activity
        // alive.
        this.mContext = context.getApplicationContext();
    }

    public static void InitInstance(Context context){
        if (instance==null){
            instance = new AppInitManager(context);
            instance.InitApp();
        }
    }

    private void InitApp(){
        Tencent.setIsPermissionGranted(true);
        StatService.setAuthorizedState(mContext.getApplicationContext(), false);
        StatService.enableDeviceMac(mContext, false);
        StatService.start(mContext.getApplicationContext());
        //初始化
        new DrcomwsApplicationManager().init(mContext);
        // Each flag is true only for the exact resource text "true"; any other value, including
        // "True", gives false.
        DrcomwsApplicationManager.IsWriteJniLog =  mContext.getResources().getString(R.string.iswritejnilog).equals("true");
        DrcomwsApplicationManager.mIsTestVersion =  mContext.getResources().getString(R.string.istestversion).equals("true");
        //错误LOG
        CrashHandler.getInstance().init(mContext);
        Global.appVersion = "1.7.8";
        Log.v("DuoDianSchool", "initStatistics() av = " + Global.appVersion);
        MobileInfo mobileInfo = new MobileInfo();
        mobileInfo.setAv(Global.appVersion);
        mobileInfo.setUuid(DeviceManagement.getInstance(mContext).getUuId());
        mobileInfo.setToken(DeviceManagement.getInstance(mContext).getPushTokenId());
        mobileInfo.setSp(DeviceManagement.getInstance(mContext).getSpType());
        // Must come after the flag reads above because it passes mIsTestVersion as the test flag,
        // and after the MobileInfo fields are filled, since that object is handed over here.
        Statistics.init(mContext, RetrofitUtils4SAPI.mApiver, mobileInfo, DrcomwsApplicationManager.mIsTestVersion, !Application.IsRelease);
        Statistics.getInstance().start();
        CrashReport.initCrashReport(mContext,"YOUR_BUGLY_APP_ID",false);

        GlobalVariables4Tool.isFirstInitApp = false;
    }
}
