/*
 * Sets up process-wide state when the app starts. onCreate reads the istestversion and isrelease
 * string resources into static flags, each true only when the string is exactly "true", and copies
 * the test flag into the HTTP helper classes. It then builds a log file name, initializes Fresco
 * and FileDownloader, registers a time-tick receiver and attaches the observer that keeps
 * isAppRunningForeground current. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.quanovex.duodianbase;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Update.TimeChangeReceiver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.IpV6HTTPGlobal;
import com.lib.Tool.Log.LogDebug;
import com.liulishuo.filedownloader.FileDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePalApplication;

public class Application extends LitePalApplication {

    public static final String CONFIG_URL = "";

    /**
     * Overwritten from R.string.istestversion in initVal, so the initial true only holds before
     * onCreate.
     */
    public static boolean IsTestVersion = true; //是否是测试版本
    public static boolean IsRelease;//发布版
    private static final String CRASH_REPORTER_EXTENSION = ".txt";
    public static String Log_fileNmae = "";
    private String TAG = "DDApp";

    //默认的运行状态为false，表示当前APP在后台
    public static boolean isAppRunningForeground = false;

    //是否在线
    public static boolean isPassportOnline=false;
    @Override
    public void onCreate() {
        super.onCreate();

        LogDebug.i(TAG, "onCreate");
        initVal();
        // Computed once at startup, so the name stays the same for the whole process.
        Log_fileNmae = getFileName();
        HTTPGlobal http=new HTTPGlobal();
        HTTPGlobal.IsTestVersion = (this.getResources().getString(R.string.istestversion).equals("true")) ? true : false;
        IpV6HTTPGlobal.IsTestVersion = (this.getResources().getString(R.string.istestversion).equals("true")) ? true : false;
        GlobalVariables.DefaultPortalid_ID = this.getString(R.string.xx_default_portalid);
        Fresco.initialize(this);

        FileDownloader.setupOnApplicationOnCreate(this);
        // ACTION_TIME_TICK reaches only receivers registered at run time
        registerReceiver(new TimeChangeReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));

        //注册App生命周期监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MyAppLifeCycleObserver());
    }

    @Override
    public void onTerminate() { // 程序终止的时候执行
        LogDebug.i(TAG, "onTerminate");
        super.onTerminate();

    }

    private void initVal() {
        IsTestVersion = (this.getResources().getString(R.string.istestversion).equals("true")) ? true : false;
        // Both flags come from string resources compared with "true", so any other text, including
        // "TRUE", gives false.
        IsRelease = (this.getResources().getString(R.string.isrelease).equals("true")) ? true : false;

    }

    private String getFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        // The result follows the pattern Log_yyyy-MM-dd HH:mm.txt; with minute precision, two
        // starts within the same minute produce the same name.
        return "Log_" + str + CRASH_REPORTER_EXTENSION;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install follows super.attachBaseContext, which supplies the base context it
        // uses; all of this runs before onCreate.
        super.attachBaseContext(base);

        // 解决4.x系统分包问题
        MultiDex.install(this);
    }
}
