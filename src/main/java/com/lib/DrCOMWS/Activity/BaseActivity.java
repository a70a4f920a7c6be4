/*
 * Base screen for the app's activities. onCreate inflates a shared frame that has a title bar and
 * a body container. It then runs the onInitUI, onInitData and onReflashUI hooks in that order, and
 * subclasses override these hooks. Title and body helpers change the frame, and the back button
 * and the hardware back key share one handler. Each live instance registers for an exit broadcast,
 * so ExitAPP from any screen finishes all of them. The class also offers a lazily built loading
 * dialog, a download progress dialog and toasts posted through a handler.
 */
package com.lib.DrCOMWS.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Interface.IBaseActivity;
import com.lib.DrCOMWS.View.ErrorNotificatin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.EActivity;

@EActivity
public class BaseActivity extends SwipeBackActivity implements IBaseActivity {
	/**
	 * Always this activity; the toast handler uses it as the context for ToastUtil.
	 */
	protected Context mContext = this;
	/**
	 * Set only by SetBackBtnOnClickListener; while it is null, the back key just finishes the
	 * activity.
	 */
	private View.OnClickListener mBackOnclickListener;
	private Dialog lDialog2;
	private ProgressBar progressBar;

	/**
	 * Finishes this activity when an EXITAPP broadcast arrives; an intent with a null action
	 * throws inside the try, and the exception is only printed.
	 */
	private class GroupReceiverExit extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent.getAction().equals("lib.broadcastactions.EXITAPP")) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private GroupReceiverExit mGroupReceiverExit;

	/**
	 * -1 means no layout was chosen, so initBaseUI leaves the body empty for setBodyView to fill.
	 */
	private int mLayoutResID = -1;
	public LinearLayout mLayout_body;
	private LoadingAnimDialog mPngAnimDialog;
	/**
	 * Static, so one lock guards the loading dialog across all instances.
	 */
	private static byte[] mLockLoading = new byte[]{};
	private View layout;
	private LinearLayout mLayout_title;
	private LinearLayout mLayout_title_Right;
	private LinearLayout mLayout_title_Left;
	private TextView Button_back;
	private ImageView ImageView_Logo;
	private TextView TextView_Title;

	private boolean isHideStatusBar=true;
	/**
	 * Built with no looper argument, so it is bound to the thread that creates the activity.
	 * msg.obj is turned into text with String.valueOf, so null shows as "null", and arg1 is passed
	 * to ToastUtil as the duration.
	 */
	private Handler mHandlerToast = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (null != msg) {
				ToastUtil.makeText(mContext, String.valueOf(msg.obj), msg.arg1).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, hence before setContentView
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Builds the frame before super.onCreate so layout exists for setContentView;
		// setToContentViewId only has an effect if it is called before this point.
		initBaseUI();
		super.onCreate(savedInstanceState);
		setContentView(layout);
		// Registered here and unregistered in onDestroy, so each instance has its own receiver for
		// its whole life.
		initReceiver();
		// The hooks run after the content view is set, so subclasses can find views inside the
		// frame.
		onInitUI();
		onInitData();
		onReflashUI();
		// Looks up the String constructor of the platform's PackageParser$Package class through
		// reflection and makes it accessible; a missing class or constructor is printed and
		// creation continues.
		try {
			Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor<?> declaredConstructor = packageParserClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Through reflection, gets the current ActivityThread and sets its mHiddenApiWarningShown
		// field to true; any failure is printed and does not stop onCreate.
		try {
			Class<?> cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Read only in onInitUI, so this takes effect only if called before that hook runs, for
	 * example from a subclass's onInitUI before it calls super.
	 */
	public void setEnableHide(boolean isHide){
		this.isHideStatusBar=isHide;
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records the resumed screen in the app-wide static so that other code can reach the
		// foreground activity.
		DrcomwsApplicationManager.mCurrentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in initReceiver; the dialogs are dismissed before
		// super.onDestroy so none outlive the window.
		unregisterReceiver(mGroupReceiverExit);
		HideLoadingDialog();
		if (lDialog2 != null) {
			lDialog2.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initBaseUI() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because this view becomes the whole content view in onCreate.
		layout = inflater.inflate(R.layout.module_view, null);
		mLayout_body = (LinearLayout) layout.findViewById(R.id.Layout_body);
		// The layout given through setToContentViewId is inflated straight into the body
		// container.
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

		// Default back action; SetBackBtnOnClickListener replaces it.
		Button_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Appends after any layout already inflated from mLayoutResID.
	 */
	public void setBodyView(View theView) {
		mLayout_body.addView(theView);
	}

	public void setToContentViewId(int theLayoutResID) {
		mLayoutResID = theLayoutResID;
	}

	/**
	 * The text title and the logo share the title spot, so showing the text hides the logo.
	 */
	public void setTitleText(String theString) {
		TextView_Title.setText(theString);
		TextView_Title.setVisibility(View.VISIBLE);
		ImageView_Logo.setVisibility(View.GONE);
	}
	/*隐藏返回按钮*/
	public void hideBackButton(){
		Button_back.setVisibility(View.GONE);
	}

	public void hideTitleBar(){
		mLayout_title.setVisibility(View.GONE);
	}
	/**
	 *
	 * @MethodName : setTitlebarBgColor
	 * @Description : 设置titlebar的颜色
	 * @param color
	 * @return void
	 */
	public void setTitlebarBgColor(int color) {
		mLayout_title.setBackgroundColor(color);
	}

	public void setTitleRightButton(View theView) {
		mLayout_title_Right.addView(theView);
	}

	public void setTitleLeftButton(View theView) {
		mLayout_title_Left.addView(theView);
	}

	/**
	 * Replaces the default finish listener and stores it, so onKeyDown runs the same action for
	 * the hardware back key.
	 */
	public void SetBackBtnOnClickListener(android.view.View.OnClickListener theOnClickListener) {
		Button_back.setOnClickListener(theOnClickListener);
		mBackOnclickListener = theOnClickListener;
	}

	public void SetBackBtnBackgroundResource(int theResId) {
		Button_back.setBackgroundResource(theResId);
	}

	public void SetBackBtnBackgroundText(String theString) {
		Button_back.setText(theString);
	}

	public void SetBackBtnBackgroundStyle(int theStyleResId) {
		Button_back.setTextAppearance(this, theStyleResId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the stored listener with the back button as its view, or finishes when no
		// listener is set. Every key, back or not, returns false, and no super handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mBackOnclickListener != null) {
				mBackOnclickListener.onClick(Button_back);
			} else {
				finish();
			}
			return false;
		}

		return false;
	}

	/**
	 *
	 * @MethodName : setBodyBgColor
	 * @Description : 设置BodyBgColor的颜色
	 * @param color
	 * @return void
	 */

	public void setBodyBgColor(int color) {
		mLayout_body.setBackgroundColor(color);
	}

	public void ShowLoadingDialog() {
		// The size comes from the dialog_loading dimension and is used for both width and height,
		// so the dialog is square. One dialog is reused until HideLoadingDialog clears it.
		synchronized (mLockLoading) {
			int w = (int) getResources().getDimension(R.dimen.dialog_loading);
			int h = w;
			if (mPngAnimDialog == null) {
				mPngAnimDialog = new LoadingAnimDialog(
					BaseActivity.this, R.style.GifDialog, R.drawable.loading, w,
					h);
				mPngAnimDialog.setCanceledOnTouchOutside(false);
				mPngAnimDialog.setCancelable(true);
			}
			mPngAnimDialog.show();

		}
	}

	/**
	 * content is used only when this call builds the dialog; if one is still kept, the text is
	 * ignored until HideLoadingDialog drops it.
	 */
	public void ShowLoadingDialog(String content) {
		synchronized (mLockLoading) {
			int w = (int) getResources().getDimension(R.dimen.dialog_loading);
			int h = w;
			if (mPngAnimDialog == null) {
				mPngAnimDialog = new LoadingAnimDialog(
					BaseActivity.this, R.style.GifDialog, R.drawable.loading, w,
					h, content);
				mPngAnimDialog.setCanceledOnTouchOutside(false);
				mPngAnimDialog.setCancelable(true);
			}
			mPngAnimDialog.show();

		}
	}

	/**
	 * Dismisses and drops the dialog so the next Show call builds a new one; does nothing when no
	 * dialog exists.
	 */
	public void HideLoadingDialog() {
		if (mPngAnimDialog != null) {
			mPngAnimDialog.dismiss();
			mPngAnimDialog = null;
		}
	}

	public void ShowNotification(String theMsg){
		ErrorNotificatin lErrorNotificatin=new ErrorNotificatin(this);
		lErrorNotificatin.showErrorNotification(theMsg);
	}


	/**
	 * Every BaseActivity instance with a registered receiver finishes, the sender included.
	 */
	public void ExitAPP(){
		Intent lIntent =new Intent("lib.broadcastactions.EXITAPP");
		this.sendBroadcast(lIntent);
	}

	/**
	 *
	 * @MethodName : initReceiver
	 * @Description : 注册广播
	 * @return void
	 */
	private void initReceiver() {
		mGroupReceiverExit = new GroupReceiverExit();
		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction("lib.broadcastactions.EXITAPP");
		registerReceiver(mGroupReceiverExit, actionFilter);
	}

	/**
	 * 显示提示
	 */
	protected void ShowToast(String theString, int theDuration) {
		// Posts to the handler instead of showing directly, so the toast is made on the handler's
		// thread.
		if (mHandlerToast != null) {
			Message mgs = new Message();
			mgs.obj = theString;
			mgs.arg1 = theDuration;
			mHandlerToast.sendMessage(mgs);
		}
	}

	@Override
	public void onInitUI() {
		// 隐藏状态栏
		if(isHideStatusBar){
		  // On API 21 and above, content is laid out under a transparent status bar; below 21,
		  // only the action bar is hidden.
		  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//5.0以上
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		   }

			ActionBar actionBar = getSupportActionBar();
			if (actionBar!=null)actionBar.hide();//不显示actionbar
		}
	}

	@Override
	public void onInitData() {

	}

	@Override
	public void onReflashUI() {

	}

	public void showProgressDialog() {
		// Builds a new dialog on each call. It cannot be closed by touch or by the back key, so
		// hideProgressDialog must be called to close it.
		lDialog2 = new Dialog(BaseActivity.this, R.style.myMarkDialog);
		lDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog2.setContentView(R.layout.progress_dialog);
		lDialog2.setCanceledOnTouchOutside(false);//设置点击屏幕不消失该Dialog
		lDialog2.setCancelable(false);//设置点击返回键不消失
		// progressBar is set only here. Calling setMaxProgress or setCurrentProgress before
		// showProgressDialog, or after hideProgressDialog, dereferences null.
		progressBar = (ProgressBar) lDialog2.findViewById(R.id.progressBar);
		TextView tv_dialog_progress_title = (TextView) lDialog2.findViewById(R.id.tv_dialog_progress_title);
		tv_dialog_progress_title.setText("下载中···");
		// The getDrawable overload that takes a theme exists from API 21.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal, getTheme()));
		}else{
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal));
		}
		lDialog2.show();
	}

	public void setMaxProgress(int progress) {
		progressBar.setMax(progress);
	}

	public void setCurrentProgress(int max) {
		progressBar.setProgress(max);
	}

	/**
	 * Needs a prior showProgressDialog, because lDialog2 is used without a null check; clearing
	 * progressBar means the progress setters need a new dialog.
	 */
	public void hideProgressDialog() {
		lDialog2.dismiss();
		lDialog2.cancel();
		progressBar = null;
	}
}
