package com.quadafen.appcompatreslib.View.DialogU;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quadafen.appcompatreslib.R;

/**
 * Message dialogs with one or two buttons. An empty title shows no title bar; a null callback
 * only closes the dialog.
 */
public class MyDialog {

    public interface OnDialogBtnClickCallback {
        void onCallback();
    }

    private static DialogInterface.OnClickListener click(final OnDialogBtnClickCallback callback) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onCallback();
                }
            }
        };
    }

    /**
     * One OK button, which runs the callback. cancelable lets Back or an outside tap close the
     * dialog without it.
     */
    public static void showOK(Context context, String title, String msg, OnDialogBtnClickCallback callback,
                              boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.lib_dialog_ok), click(callback))
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Like showOK, but the callback runs however the dialog closes, also by Back.
     */
    public static void showOK2(Context context, String title, String msg, final OnDialogBtnClickCallback callback,
                               boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.lib_dialog_ok), null)
                .setCancelable(cancelable)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) {
                    callback.onCallback();
                }
            }
        });
        dialog.show();
    }

    /**
     * OK and Cancel buttons.
     */
    public static void showOK_Cancel(Context context, String title, String msg, OnDialogBtnClickCallback okCallback,
                                     OnDialogBtnClickCallback cancelCallback) {
        showOK_Cancel2(context, title, msg, context.getString(R.string.lib_dialog_ok),
                context.getString(R.string.lib_dialog_cancel), okCallback, cancelCallback);
    }

    /**
     * Two buttons with the given texts.
     */
    public static void showOK_Cancel2(Context context, String title, String msg, String okText, String cancelText,
                                      OnDialogBtnClickCallback okCallback, OnDialogBtnClickCallback cancelCallback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, click(okCallback))
                .setNegativeButton(cancelText, click(cancelCallback))
                .show();
    }
}
