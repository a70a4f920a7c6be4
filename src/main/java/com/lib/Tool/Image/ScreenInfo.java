package com.lib.Tool.Image;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, kept for BitmapUtil. 480x800 until loadScreenInfo runs.
 */
public class ScreenInfo {
    static int widthPixels = 480;
    static int heightPixels = 800;

    public static void loadScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
    }
}
