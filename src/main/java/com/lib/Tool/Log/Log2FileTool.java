/*
 * Appends text to files through FileWriter in append mode. save2File uses the application context
 * stored by the constructor, or LitePalApplication's context if no instance has been made. The
 * method is synchronized, so appends from different threads don't interleave.
 */
package com.lib.Tool.Log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

import org.litepal.LitePalApplication;

/**
 * Appends text to log files under the app's external files directory, e.g.
 * save2File("QuadaFen/DuodianLog", "2024-01-01-uuidLog", msg) writes
 * .../files/QuadaFen/DuodianLog/2024-01-01-uuidLog. Failures are ignored.
 */
public class Log2FileTool {
    private static final String DEBUG_DIR = "QuadaFen/DuodianLog";
    /**
     * The field is static but the constructor sets it, so the most recently constructed instance
     * decides which context is used.
     */
    private static Context sContext;

    public Log2FileTool(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Writes only in non-release builds.
     */
    public static void save2File4Debug(boolean isRelease, String fileName, String text) {
        if (!isRelease) {
            save2File(DEBUG_DIR, fileName, text);
        }
    }

    public static synchronized void save2File(String dir, String fileName, String text) {
        Context context = sContext != null ? sContext : LitePalApplication.getContext();
        try {
            File path = new File(context.getExternalFilesDir(null), dir);
            if (!path.exists()) {
                path.mkdirs();
            }
            // The second argument, true, appends to an existing file instead of overwriting it.
            FileWriter writer = new FileWriter(new File(path, fileName), true);
            try {
                writer.write(text);
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // Any error is only logged to logcat. The caller never sees it.
            LogDebug.e("Log2FileTool", e.toString());
        }
    }
}
