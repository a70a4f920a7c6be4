/*
 * A themed dialog that shows a looping frame animation, optionally with a message, and closes
 * itself if it stays open too long. The constructors build the content through setDialog, which
 * also registers show and dismiss listeners. Each show starts a background thread in checkTimeout
 * that polls once a second; after the timeout it posts to mHandlerCheckTimeout, which dismisses
 * the dialog on the handler's thread. mShowGeneration and mTimeoutRunning are shared between the
 * UI thread and these polling threads: dismissing clears the flag, and a new show bumps the
 * generation so any earlier thread stops. The animation runs only while the dialog window has
 * focus.
 */
package com.quadafen.appcompatreslib.View.LoadingU;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.appcompatreslib.R;

public class LoadingAnimDialog extends Dialog {


    private int mResid_loadinggif = -1;

    private ImageView mImageView;
    private  TextView mTextView;
    private  View mView;
    private AnimationDrawable _animaition;

    private Context mContext;
    private LoadingAnimDialog mMy;

    private static int TIMEOUT = 35000;//等待超时时间
    private volatile boolean mTimeoutRunning = true;//是否处于等待超时线程中
    /**
     * Counts shows. A polling thread keeps running only while this still equals the value it
     * captured, so a re-show retires the older thread even though the flag is set back to true.
     */
    private volatile int mShowGeneration = 0;

    /**
     * Created with the no-argument Handler constructor during field initialization, so its
     * messages run on the looper of the thread that constructs the dialog.
     */
    private Handler mHandlerCheckTimeout = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext != null) {
                if (mMy != null) {
                    // dismiss can throw IllegalArgumentException when the dialog's window is
                    // already gone; it is ignored so a late timeout does not crash.
                    try{
                        mMy.dismiss();//等待超时后的动作。
                    }catch (IllegalArgumentException e){

                    }
                }
            }
        }
    };

    public LoadingAnimDialog(Context context, int theme , int resGif_LoadingDialog , int width, int height) {
        super(context, theme);
        mContext = context;
        mMy = this;

        mResid_loadinggif = resGif_LoadingDialog;

        setDialog("");
    }

    public LoadingAnimDialog(Context context,int theme,int resGif_LoadingDialog , int width, int height, String msg) {
        super(context, theme);
        mContext = context;
        mMy = this;

        mResid_loadinggif = resGif_LoadingDialog;

        setDialog(msg);
    }

    @SuppressLint("ResourceAsColor")
    private void setDialog(String msg) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.loadingdiaog_view, null);
        mImageView = (ImageView) mView.findViewById(R.id.loadingdialog_imgv);
        mTextView = (TextView) mView.findViewById(R.id.loadingdialog_txtv);


        mImageView.setBackgroundResource(mResid_loadinggif);

        // msg must not be null, since equals is called on it; only the exact empty string hides
        // the text view.
        if (msg.equals("")) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(msg);
        }

        // The background resource must be an animation-list drawable, or this cast throws
        // ClassCastException; setOneShot(false) makes it loop instead of stopping on the last
        // frame.
        _animaition = (AnimationDrawable) mImageView.getBackground();
        _animaition.setOneShot(false);

        setContentView(mView);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                checkTimeout();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mTimeoutRunning = false;//关闭时停止超时线程
            }
        });

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The animation is started and stopped only from focus changes, so it plays while the
        // dialog window has focus.
        if (hasFocus)
            _animaition.start();
        else
            _animaition.stop();
    }

    private void checkTimeout(){
        final int generation = ++mShowGeneration;
        mTimeoutRunning = true;//开启超时线程
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Elapsed time is measured from the thread's start, and the check needs strictly
                // more than TIMEOUT ms, so with one-second sleeps the dismiss is posted after
                // about 36 seconds.
                long currentTime = System.currentTimeMillis();
                while (mTimeoutRunning && generation == mShowGeneration) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The generation is checked again after the sleep, so a thread retired during
                    // that second does not dismiss a newer show.
                    if (generation == mShowGeneration && System.currentTimeMillis() - currentTime > TIMEOUT) {
                        mTimeoutRunning = false;//超过等待时间后停止循环，并发送超时handler
                        mHandlerCheckTimeout.sendEmptyMessage(0);
                    }
                }
            }
        };
        new Thread(runnable).start();
    }
}
