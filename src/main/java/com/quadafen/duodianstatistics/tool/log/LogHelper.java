/*
 * Wraps logcat at debug and info level, and writes timestamped title/content blocks to a file
 * through Log2FileTool.
 */
package com.quadafen.duodianstatistics.tool.log;

import android.util.Log;

import com.quadafen.duodianstatistics.Global;
import com.lib.Tool.Log.Log2FileTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging of the statistics module: logcat under the tag "Statistics", and a log file
 * (Global.getDirName()/Global.getFileName()) while Global.IS_ENABLE_LOG_FILE_OUTPUT is set.
 */
public class LogHelper {
    private static final String TAG = "Statistics";

    public static void logcatD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logcatI(String msg) {
        Log.i(TAG, msg);
    }

    public static void outputLogFile(String title, String content) {
        if (!Global.IS_ENABLE_LOG_FILE_OUTPUT) {
            return;
        }
        // A new SimpleDateFormat is made on each call, since that class is not thread-safe and
        // must not be shared across threads. Locale.US keeps the digits ASCII on any device
        // locale.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Each entry is the time, two spaces and the title, then the content on the next line,
        // then a blank line.
        Log2FileTool.save2File(Global.getDirName(), Global.getFileName(),
                time + "  " + title + "\n" + content + "\n\n");
    }
}
