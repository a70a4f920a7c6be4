/*
 * Provides a base activity that wraps each subclass screen in a shared frame made of a title bar,
 * loading indicators and a body area. onCreate builds the frame from module_view and can inflate a
 * layout set through setToContentViewId into the body. It then registers an exit receiver and
 * calls the overridable hooks onGetIntent, onInitUI, onInitData and onReflashUI in that order.
 * Every instance listens for the EXITAPP broadcast, so ExitAPP finishes all live instances
 * together. On resume it records itself as the current activity and, unless that is turned off,
 * checks the clipboard and offers the share screen when a URL is reported.
 */
package com.quanovex.duodianbase.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Actions.Actions;
import com.quanovex.duodianbase.Activity.ShareMaster.MakingShareActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.InterFace.IBaseActivity;
import com.lib.DrCOMWS.View.ErrorNotificatin;
import com.lib.Tool.AppMsgManager;
import com.lib.Tool.System.ClipboardUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.EActivity;

@EActivity
public class BaseActivity extends SwipeBackActivity implements IBaseActivity, ClipboardUtil.IClipboardCallback {
    private GroupReceiverExit mGroupReceiverExit;
    /**
     * Refers to the activity itself and serves as the context for the loading dialog and the
     * toasts.
     */
    protected Context mContext = BaseActivity.this;

    /**
     * Body container inside module_view; subclasses add content through setBodyView or through the
     * layout id given to setToContentViewId.
     */
    public LinearLayout mLayout_body;
    private LinearLayout mLayout_title;
    //右侧的包含的Layout
    private LinearLayout mLayout_title_Right;
    //左侧的包含的Layout
    private LinearLayout mLayout_title_Left;


    private TextView Button_back;
    /**
     * Kept so that the hardware back key in onKeyDown runs the same action as the title back
     * button.
     */
    private View.OnClickListener mBackOnclickListener;

    private LinearLayout mLayout_Toobar;
    private LinearLayout mLayout_toolbar_Right;
    private LinearLayout mLayout_toolbar_Left;
    private LinearLayout mLayout_Welcome;


    private ImageView ImageView_Logo;
    private ImageView ImageView_loading;
    private TextView TextView_Title;


    private AnimationDrawable animaition_Loading;    //标题栏动态图片

    /**
     * Set by getConfirmDialog and replaced on each call, so the listeners in hasUrl dismiss
     * whichever dialog was built last.
     */
    protected Dialog mTipsDialog;
    /**
     * Created lazily by ShowLoadingDialog and set back to null by HideLoadingDialog, so a hide
     * followed by a show builds a new dialog.
     */
    private LoadingAnimDialog mPngAnimDialog;

    private View layout;

    private Button Button_Right;//右侧Button

    /**
     * A static zero-length array used only as a lock, so all instances share one lock when showing
     * the loading dialog.
     */
    private static byte[] mLockLoading = new byte[0];

    /**
     * When false, onResume skips the clipboard check; it is changed through setCheckClipboard.
     */
    private boolean mIsCheckClipboard = true;

    /**
     * -1 means there is no body layout; any other value is inflated into the body by initBaseUI
     * during onCreate, so setToContentViewId only has an effect when it is called before that
     * point.
     */
    private int mLayoutResID = -1;
    /**
     * Read by onInitUI during onCreate, so setEnableHide must be called before then to change the
     * result.
     */
    private boolean isHideStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // The frame is built before super.onCreate and before setContentView; the window feature
        // request above has to come before setContentView, which is why it runs first.
        initBaseUI();
        super.onCreate(savedInstanceState);

        // The hooks below run after the frame and the receiver exist, so subclass code in onInitUI
        // can already use the title and body views.
        setContentView(layout);
        //注册退出广播接收者
        initReceiver();

        //获取intent并处理
        onGetIntent();
        //初始化UI
        onInitUI();
        //初始化数据
        onInitData();
        //刷新UI上面的内容
        onReflashUI();
    }

    /**
     * Stores a layout id for initBaseUI to inflate into the body; calling it after onCreate has
     * built the frame changes nothing on screen.
     */
    public void setToContentViewId(int resId) {
        mLayoutResID = resId;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity as the current one each time it comes to the front.
        GlobalVariables.mCurrentActivity = this;
        checkClipboard();

    }

    protected void onDestroy() {
        // Matches the registration made by initReceiver in onCreate; the loading dialog is also
        // dismissed so it does not outlive the window.
        unregisterReceiver(mGroupReceiverExit);
        HideLoadingDialog();
        AppMsgManager.setIsStarted(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //初始化基本UI
    private void initBaseUI() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so module_view's root layout params only apply once
        // setContentView attaches it.
        layout = inflater.inflate(R.layout.module_view, null);
        mLayout_body = (LinearLayout) layout.findViewById(R.id.Layout_body);
        // The subclass layout is inflated straight into the body container, which becomes its
        // parent.
        if (mLayoutResID != -1) {
            inflater.inflate(mLayoutResID, mLayout_body);
        }

        mLayout_title = (LinearLayout) layout.findViewById(R.id.Layout_title);
        mLayout_title_Right = (LinearLayout) layout
                .findViewById(R.id.Layoutright_title_btn);
        mLayout_title_Left = (LinearLayout) layout
                .findViewById(R.id.Layoutleft_title_btn);


        Button_back = (TextView) layout.findViewById(R.id.title_button_left);
        ImageView_Logo = (ImageView) layout.findViewById(R.id.title_imageView);
        TextView_Title = (TextView) layout.findViewById(R.id.title_textview);
        ImageView_loading = (ImageView) layout.findViewById(R.id.title_loading);

        mLayout_body = (LinearLayout) layout.findViewById(R.id.Layout_body);
        // The default back action only finishes the activity; SetBackBtnOnClickListener replaces
        // it.
        Button_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();
            }
        });

    }

    //设置主体内容区域
    public void setBodyView(View view) {
        mLayout_body.addView(view);
    }

    //设置标题文字
    public void setTitleText(String text) {
        TextView_Title.setText(text);
        TextView_Title.setVisibility(View.VISIBLE);
        ImageView_Logo.setVisibility(View.GONE);
    }

    //隐藏返回按钮
    public void hideBackButton() {
        Button_back.setVisibility(View.GONE);
    }

    //隐藏标题栏
    public void hideTitleBar() {
        mLayout_title.setVisibility(View.GONE);
    }

    //设置标题栏背景颜色
    public void setTitlebarBgColor(int resourceId) {
        mLayout_title.setBackgroundColor(resourceId);
    }

    //设置右侧Button
    public void setTitleRightButton(Button button) {
        button.setTextColor(
                getResources().getColor(R.color.White));
        mLayout_title_Right.addView(button);
    }

    public void setTitleRightButton(TextView button) {
        button.setTextColor(
                getResources().getColor(R.color.white));
        mLayout_title_Right.addView(button);
    }
    //设置左侧Button
    public void setTitleLeftButton(TextView button) {
        button.setTextColor(
                getResources().getColor(R.color.white));
        mLayout_title_Left.addView(button);
    }

    //设置返回按钮的OnClickListener
    public void SetBackBtnOnClickListener(View.OnClickListener listener) {
        // Replaces the default finish listener and also stores the new one for onKeyDown, so the
        // title button and the back key share the same action.
        Button_back.setOnClickListener(listener);
        this.mBackOnclickListener = listener;

    }

    //设置返回按钮的背景资源
    public void SetBackBtnBackgroundResource(int resourceId) {
        Button_back.setBackgroundResource(resourceId);
    }

    //设置返回按纽上面的文字
    public void SetBackBtnBackgroundText(String text) {
        Button_back.setText(text);
    }

    //设置返回按纽上面的文字样式
    public void SetBackBtnBackgroundStyle(int resourceId) {
        Button_back.setTextAppearance(this, resourceId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false; only the back key is acted on, through the stored listener when
        // SetBackBtnOnClickListener has set one and through finish otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 修改退出键，由退出恢复为返回键
            if (mBackOnclickListener != null) {
                mBackOnclickListener.onClick(Button_back);
            } else {
                finish();
            }
            return false;
        } else {
            return false;
        }
    }

    public void setBodyBgColor(int res_id) {
        mLayout_body.setBackgroundColor(res_id);
    }

    //显示进度
    public void ShowLoadingDialog() {
        // The static lock serializes creating and showing the dialog across instances; the size
        // read from R.dimen.dialog_loading is used for both the width and the height.
        synchronized (mLockLoading) {
            //读取尺寸
            int dimension = (int) getResources().getDimension(
                    R.dimen.dialog_loading);
            // An existing dialog is reused, so a dialog built here is shown again on later calls
            // until HideLoadingDialog clears it.
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(mContext,
                        R.style.GifDialog, R.drawable.loading,
                        dimension, dimension);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }
            // show throws BadTokenException when the activity's window is no longer valid, for
            // example after it has finished; the exception is swallowed, so the call then does
            // nothing.
            try {
                mPngAnimDialog.show();
            } catch (WindowManager.BadTokenException e) {

            }
        }
    }

    //带内容的进度提示
    public void ShowLoadingDialog(String content) {
        synchronized (mLockLoading) {
            //读取尺寸
            int dimension = (int) getResources().getDimension(
                    R.dimen.dialog_loading);
            // The content text only takes effect when the dialog is created here; a dialog left
            // from an earlier call is shown unchanged.
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(mContext,
                        R.style.GifDialog, R.drawable.loading,
                        dimension, dimension, content);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }
            try {
                mPngAnimDialog.show();
            } catch (WindowManager.BadTokenException e) {

            }
        }
    }

    //隐藏进度
    public void HideLoadingDialog() {
        // With no dialog this does nothing; otherwise clearing the field makes the next
        // ShowLoadingDialog build a new one.
        if (mPngAnimDialog != null) {
            mPngAnimDialog.dismiss();
            mPngAnimDialog = null;
        }
    }

    //通知条
    public void ShowNotification(String msg) {
        ErrorNotificatin error = new ErrorNotificatin(this);
        error.showErrorNotification(msg);
    }

    /**
     * Each call loads a new titleloading animation drawable, sets it as the loading image's
     * background and starts it.
     */
    public void ShowTitleLoading() {
        animaition_Loading = (AnimationDrawable) getResources().getDrawable(
                R.drawable.titleloading);
        ImageView_loading.setBackgroundDrawable(animaition_Loading);
        animaition_Loading.start();
        ImageView_loading.setVisibility(View.VISIBLE);
    }

    public void HideTitleLoading() {
        ImageView_loading.setVisibility(View.GONE);
        // The image is always hidden, but stopping and releasing the animation only happen when it
        // is running.
        if (null != animaition_Loading && animaition_Loading.isRunning()) {
            animaition_Loading.stop();
            animaition_Loading = null;
            ImageView_loading.clearAnimation();
        }
    }

    public void ExitAPP() {
        // Received by the GroupReceiverExit of every BaseActivity still registered, and each of
        // those activities then finishes itself.
        Intent it3 = new Intent(Actions.EXITAPP);
        sendBroadcast(it3);
    }

    private void initReceiver() {
        // Registered at run time in onCreate for EXITAPP only, and unregistered in onDestroy.
        mGroupReceiverExit = new GroupReceiverExit();
        IntentFilter intentFilterExit = new IntentFilter();
        intentFilterExit.addAction(Actions.EXITAPP);
        registerReceiver(mGroupReceiverExit, intentFilterExit);
    }

    @Override
    public void onInitUI() {

        // On API 21 and above the status bar is made transparent and content is laid out behind
        // it; the action bar is hidden on any API level when one exists.
        if (isHideStatusBar) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    @Override
    public void onGetIntent() {

    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onReflashUI() {

    }

    private void checkClipboard() {
        // This activity is passed to ClipboardUtil as the IClipboardCallback whose hasUrl shows
        // the share prompt.
        if (mIsCheckClipboard)
            ClipboardUtil.getInstance().checkClipboard(this, this);
    }

    protected void setCheckClipboard(boolean isCheck) {
        mIsCheckClipboard = isCheck;
    }

    /**
     * The confirm action dismisses the dialog and opens MakingShareActivity; the cancel action
     * dismisses it and clears the clipboard through ClipboardUtil.
     */
    @Override
    public void hasUrl(String url) {
        // 分享的
        getConfirmDialog(getString(R.string.share_master_dialog_title), getString(R.string.share_master_dialog_msg), getString(R.string.share_master_dialog_confirm), getString(R.string.share_master_dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsDialog.dismiss();
                Intent intent = new Intent(BaseActivity.this, MakingShareActivity.class);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsDialog.dismiss();
                ClipboardUtil.getInstance().clear();
            }
        });
        mTipsDialog.show();
    }

    /**
     * Builds a new msg_dialog and stores it in mTipsDialog without showing it, turning a null
     * title or msg into an empty string; onClickListenerRight goes to the OK button and
     * onClickListenerLeft to the cancel button, in the order hasUrl passes them.
     */
    protected Dialog getConfirmDialog(String title, String msg, String btnLeft, String btnRight, View.OnClickListener onClickListenerRight, View.OnClickListener onClickListenerLeft) {
        mTipsDialog = new Dialog(this, R.style.myMarkDialog);
        mTipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTipsDialog.setContentView(R.layout.msg_dialog);

        TextView tvDialogTitle = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_title);
        if (title == null) {
            title = "";
        }
        tvDialogTitle.setText(title);

        TextView tvDialogMsg = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_msg);
        if (msg == null) {
            msg = "";
        }
        tvDialogMsg.setText(msg);

        Button btnOK = (Button) mTipsDialog.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) mTipsDialog.findViewById(R.id.btn_cancel);

        btnOK.setOnClickListener(onClickListenerRight);
        btnCancel.setOnClickListener(onClickListenerLeft);

        return mTipsDialog;
    }


    /**
     * Finishes the enclosing activity on EXITAPP; any exception, such as one from a null action,
     * is caught and printed instead of propagating.
     */
    private class GroupReceiverExit extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(Actions.EXITAPP)) {
                    BaseActivity.this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Created with the no-argument Handler constructor while the activity is being constructed, so
     * it is bound to that thread's Looper; arg1 carries the duration and obj the text, and a null
     * text is shown as "null" by String.valueOf.
     */
    private Handler mHandlerToast = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                ToastUtil.makeText(mContext, String.valueOf(msg.obj), msg.arg1).show();
            }

        }
    };


    /**
     * Posts the text and duration as a Message, so the toast is shown on the handler's thread
     * instead of the caller's.
     */
    protected void ShowToast(String msg, int duration) {
        if (null != mHandlerToast) {
            Message messge = new Message();
            messge.obj = msg;
            messge.arg1 = duration;
            mHandlerToast.sendMessage(messge);
        }
    }

    /**
     * Controls whether onInitUI makes the status bar transparent and hides the action bar; the
     * default is true.
     */
    public void setEnableHide(boolean hide) {
        isHideStatusBar = hide;
    }
}
