/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the handler
 * it replaces. When a thread dies, it appends a timestamped report with the app version, the
 * device and the stack trace to a file. It then passes the exception on to the earlier handler, or
 * ends the process when there was none.
 */
package com.quanovex.duodianbase.Tool.ErrorLog;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Application;
import com.lib.Tool.Log.LogDebug;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常：把崩溃信息追加到 files/crash/ 下的日志文件，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler mInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    /**
     * Must run before any crash is handled, because saveCrashInfo reads mContext.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written first, because the platform's default handler ends the process.
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to pass to, the process is ended here so that it does not
            // keep running after the uncaught exception.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        File dir = new File(mContext.getFilesDir(), "crash");
        dir.mkdirs();
        // The FileWriter's true flag opens the file for appending, so reports from several crashes
        // collect in the same file.
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, Application.Log_fileNmae), true))) {
            pw.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            pw.println("appver: " + Global.appVersion);
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (" + Build.VERSION.SDK_INT + ")");
            pw.println("thread: " + thread.getName());
            ex.printStackTrace(pw);
            pw.println();
        } catch (Exception e) {
            LogDebug.e(TAG, "saveCrashInfo: " + e);
        }
    }
}
