package com.lib.Tool.File;

import android.content.Context;

import java.io.InputStream;

public class FileUtil {
    /**
     * Opens a file under assets/, e.g. "yhxy/yhxy.html"; null if it cannot be opened.
     */
    public static InputStream getAssertFile(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (Exception e) {
            return null;
        }
    }
}
