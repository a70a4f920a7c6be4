package com.quadafen.appcompatreslib.View.ToastU;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts that replace each other instead of queueing: making a new one cancels the last.
 */
public class ToastUtil {
    private static Toast mToast;

    /**
     * Like Toast.makeText; the caller shows it.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        return mToast;
    }

    /**
     * Shows the "copied" notice in the middle of the screen.
     */
    public static void makeCopyToast(Context context, String text, int duration) {
        Toast toast = makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
