/*
 * Public entry point of the statistics module. init stores the context and device details in
 * Global. start and stop switch the enable flag and the submit service on or off. submit and
 * submitDb queue work on a shared thread pool, and each queued task locks Statistics.class, so
 * dispatcher calls run one at a time even when the pool runs tasks in parallel. init must run
 * first, because start, stop and startService return at once while the context is null.
 */
package com.quadafen.duodianstatistics;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quadafen.duodianstatistics.obj.MobileInfo;
import com.quadafen.duodianstatistics.service.StatsSubmitService;
import com.quadafen.duodianstatistics.tool.ThreadManagement;
import com.quadafen.duodianstatistics.tool.log.LogHelper;

/**
 * 统计模块提供给第三方的接口
 */
public class Statistics {
    
    /**
     * Created lazily by getInstance on its first call.
     */
    private static Statistics mInstance;
    private EventDispatcher mEventDispatcher;
    /**
     * Static so that the broadcast receiver can reach it through getContext without holding an
     * instance.
     */
    private static Context mContext = null;

    private Statistics(){
        mEventDispatcher = new EventDispatcher();
    }

    public static Context getContext(){
        return mContext;
    }

    /**
     * 初始化
     */
    public static void init(Context context, String version, MobileInfo MI, boolean IsTestVersion, boolean IsEnableLogFileOutput){
        // MI is dereferenced directly, so a null MobileInfo throws below after the context has
        // already been stored.
        mContext = context;
        Global.apiVersion = version;
        Global.appVersion = MI.getAv();
        Global.uuid = MI.getUuid();
        Global.token = MI.getToken();
        Global.tokentype = MI.getTokentype();
        // systype is set to "2" whatever value it held before.
        Global.systype = "2";
        Global.system = Build.VERSION.RELEASE;
        Global.model = Build.MODEL;
        Global.sp     = MI.getSp();
        Global.source = MI.getSource();
        Global.IsTestVersion = IsTestVersion;
        Global.IS_ENABLE_LOG_FILE_OUTPUT = IsEnableLogFileOutput;
        // The log file name is fixed to the date on which init runs.
        Global.setLogFile();
    }

    /**
     * 获取统计模块的实例
     *
     */
    public static Statistics getInstance(){
        if (mInstance == null){
            mInstance = new Statistics();
        }
        return mInstance;
    }

    /**
     * 开启统计模块
     */
    public void start(){
        if(mContext == null)
            return;
        // Set to true before startService runs, because startService returns at once while the
        // flag is false.
        Global.IS_ENABLE_STATISTICS = true;
        LogHelper.logcatD("Statistics-----Statistics-->start()");
        startService();
    }

    /**
     * 停止统计模块
     */
    public void stop(){
        if(mContext == null)
            return;
        Global.IS_ENABLE_STATISTICS = false;
        // After the flag is cleared, later submit and submitDb calls return at their flag check.
        // Tasks that were already queued still run, because the flag is checked only when a task
        // is queued.
        Intent i = new Intent(mContext, StatsSubmitService.class);
        mContext.stopService(i);
        LogHelper.logcatD("Statistics-----Statistics-->stop()");
    }

    /**
     * 启动统计模块的service
     */
    public void startService(){
        if(!Global.IS_ENABLE_STATISTICS) return;
        if(mContext == null)
            return;
        // The service is started from a pool thread, not from the calling thread.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized(Statistics.class){
                    LogHelper.logcatD("Statistics-----Statistics-->startService()");
                    Intent i = new Intent(mContext, StatsSubmitService.class);
                    mContext.startService(i);
                }
            }
        };
        ThreadManagement.getInstance().getThreadPool().execute(task);

    }

    /**
     * 添加事件至队列
     * @param  eventType  事件类型
     * @param  data  事件参数
     * @param  strategy 事件提交策略
     */
    public <T> void submit(final String eventType, final T data, final StatConfig.Strategy strategy){
        // The enable flag is checked when this method is called, not when the task later runs.
        if(!Global.IS_ENABLE_STATISTICS) return;
        if(eventType == null) return;
        if(strategy == null) return;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Holding the class lock keeps pushes and database submissions from overlapping in
                // the shared EventDispatcher.
                synchronized(Statistics.class){
                    LogHelper.logcatD("Statistics-----submit()---eventType---"+eventType);
                    mEventDispatcher.push(eventType,data,strategy);
                }
            }
        };
        ThreadManagement.getInstance().getThreadPool().execute(task);
    }

    /**
     * 检测DB数据并根据策略提交
     */
    public void submitDb(final StatConfig.Strategy strategy){
        // SubmitBroadcastReceiver calls this with FORM to flush stored form events.
        if(!Global.IS_ENABLE_STATISTICS) return;
        if(strategy == null) return;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized(Statistics.class){
                    LogHelper.logcatD("Statistics-----submitDb()---"+strategy.toString());
                    mEventDispatcher.submitDb(strategy);
                }
            }
        };
        ThreadManagement.getInstance().getThreadPool().execute(task);
    }

}
