/*
 * Holds process-wide static settings and device and session values shared by the statistics
 * classes. Statistics.init fills the version and device fields and calls setLogFile. The enable
 * flags are read before any work is queued or submitted.
 */
package com.quadafen.duodianstatistics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 统计模块全局变量
 */
public class Global {

    /**
     * Stays "Log" until setLogFile replaces it with a date-based name.
     */
    private static String mFileName = "Log";
    private static String mDirName = "QuadaFen/DuodianStat";
    //是否开启统计功能
    public static boolean IS_ENABLE_STATISTICS = true;
    public static boolean IsTestVersion = true; //测试版
    public static boolean IS_ENABLE_LOG_FILE_OUTPUT = true;
    public static final String SP_KEY_REPORT_INTERVAL = "SP_KEY_REPORT_INTERVAL";   //频次间隔时长
    public static final String KEY_STA_FORM_SUBMIT_TIME = "staFormSubmitTime";   //表单最后一次提交时间
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static long STA_FORM_SUBMIT_INTERVAL = 24 * 60 * 60 * 1000;
    /**
     * One minute in milliseconds: 60 × 1000 = 60,000.
     */
    public static long STA_FORM_SUBMIT_INTERVAL_TEST = 60 * 1000;


    /**
     * These stay empty until Statistics.init copies the caller's values in.
     */
    public static String apiVersion = "";
    public static String appVersion = "";
    public static String uuid = "";
    public static String token = "";
    public static String tokentype = "";
    public static String systype = "2";    //2-android

    /**
     * OS的版本
     */
    public static String system = "";
    public static String model = "";

    public static String source="";
    public static String sp = ""; //运营商

    public static void setLogFile(){
        // The pattern gives names of the form yyyy-MM-dd.log for the current day, and a new
        // formatter is built on each call.
        SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd");
        mFileName = formatter.format(new Date())+ ".log";

    }

    public static String getFileName(){
        return mFileName;
    }

    public static String getDirName()
    {
        return mDirName;
    }

    /**
     * 内部请求返回码
     *
     */
    public class ResultCode{
        public static final String REQUEST_SUCCESSFULLY = "1";
        public static final String REQUEST_FAILD = "0";
    }

    public class ExceptionType{
        public final static int NET_WORK_FAIL = 490;     //网络异常

    }

}
