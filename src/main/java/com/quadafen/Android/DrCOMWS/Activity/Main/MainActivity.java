/*
 * Drives the main screen of a network login client. onReflashUI reads the shared
 * DrcomwsApplication.clientInfo status and redraws the header, texts and main button from it, and
 * clicks are routed to login, logout or the system WiFi settings. GroupReceiver takes status
 * broadcasts: it updates the flux and time figures, and it calls onReflashUI or asks
 * StatusManagement for a fresh status. Logout is a chain: a confirm dialog, then a status refresh
 * reported to mgetStatusListener, then MainActivityManagement.Logout answering through mHandler.
 * onInitData must run before onResume, which uses mMainActivityManagement, and the receiver
 * registered in initReceiver is unregistered in onDestroy.
 */
package com.quadafen.Android.DrCOMWS.Activity.Main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.Android.DrCOMWS.Activity.BaseActivity;
import com.quadafen.Android.DrCOMWS.Activity.Login.LoginActivity;
import com.quadafen.Android.DrCOMWS.Activity.Mine.MineActivity;
import com.quadafen.Android.DrCOMWS.DrcomwsApplication;
import com.quadafen.Android.DrCOMWS.Interface.onGetStatusListener;
import com.quadafen.Android.DrCOMWS.Tool.DateTimeUtil;
import com.quadafen.Android.DrCOMWS.Tool.FlowConverter;
import com.quadafen.Android.DrCOMWS.Tool.Log.LogDebug;
import com.quadafen.Android.DrCOMWS.Tool.MTA.MTACollecter;
import com.quadafen.Android.DrCOMWS.Tool.Main.MainActivityManagement;
import com.quadafen.Android.DrCOMWS.Tool.Net.NetStatusTool;
import com.quadafen.Android.DrCOMWS.Tool.StatusManagement;
import com.quadafen.Android.DrCOMWS.Tool.Version.AppUpdateManagement;
import com.quadafen.Android.DrCOMWS.Tool.Version.FirstOpenApp;
import com.quadafen.Android.DrCOMWS.View.MyDialog;
import com.quadafen.Android.DrCOMWS.View.MyDialog.OnDialogBtnClickCallback;
import com.quadafen.Android.DrCOMWS.View.MyMothod;
import com.quadafen.Android.DrCOMWS.View.NotifyManagement;
import com.quadafen.Android.DrCOMWS.View.UISize;
import com.quadafen.DuoDianSchool.R;

public class MainActivity extends BaseActivity {
	private Button btn_main_login, btn_logout;
	LinearLayout headLayout;
	LinearLayout timefluxLayout;
	Button btn_title_changewifi, btn_title_mine;

	private Handler mHandler;
	private Handler mHandlerLogoutExit;

	private Button_Listener btn_Listener;// 按钮事件

	private MainActivityManagement mMainActivityManagement;
	private LayoutInflater inflater;

	private TextView tv_wifi_status, tv_wifi_school, tv_wifi_conn;
	private TextView tv_logintime, tv_flux, tv_flux_k;

	private Button btn_changewifi;// 换网按钮

	/**
	 * Latest flux figure from a flux_time broadcast, kept as the raw string the broadcast carried;
	 * it starts at "0".
	 */
	private String totalflux = "0";

	/**
	 * SSID read from NetStatusTool on each refresh; the default status branch shows it only when
	 * it is non-empty.
	 */
	private String mSSID = "";

	/**
	 * Intent extra key sent to LoginActivity with the value 10 whenever this screen opens the
	 * login page.
	 */
	public static final String FROMMAINACTIVITY = "frommainactivity";

	// 单位:KB
	private String KB;

	GroupReceiver mGroupReceiver;

	private LinearLayout Layout_bgpic, logoutLayout, Layout_main_login;
	private boolean loginStatusFlag = true;// 回调改变标志位

	/**
	 * Together with isLogout, this decides what btn_main_login does. If isClickLogin is false, the
	 * button opens LoginActivity. If it is true and isLogout is true, the button opens WiFi
	 * settings. If it is true and isLogout is false, the button asks to log out. onReflashUI sets
	 * both flags for each status type: for example, -1 gives (false, true) and 1 gives (true,
	 * false).
	 */
	private boolean isClickLogin = true;// 点击事件：false：跳转登录页面

	private boolean isLogout = true;// true:点击后跳转WIFI设置；false：点击后注销用户

	/**
	 * Ids set by hand on the two title-bar buttons built in code, so Button_Listener can switch on
	 * them alongside the layout ids.
	 */
	private static final int BTNADDID = 1000, BTNCHANGEWIFIID = 1001;

	private ScrollView mScrollView;

	/**
	 * Zero-length array used only as a monitor; because it is static, it serializes onReflashUI
	 * across every MainActivity instance, not just this one.
	 */
	private static byte[] mLockReflashUI = new byte[0];
	private StatisticalView mViewStatistical;

	private String mUserName = "";

	/**
	 * Receives the result of the status refresh started by logout(). A statusType of 1 means the
	 * user is still authenticated, so the real logout proceeds and reports to mHandler. Any other
	 * value ends the flow with the timeout toast through mHandlerStatusFailUITips.
	 */
	private onGetStatusListener mgetStatusListener = new onGetStatusListener() {
		// 取状态回调接口
		@Override
		public void callback() {
			if (DrcomwsApplication.clientInfo.statusType == 1) {
				// 已认证用户；logout
				LogDebug.i("注销取状态成功");
				mMainActivityManagement.Logout(mHandler);
			} else {
				LogDebug.i("取状态失败");
				mHandlerStatusFailUITips.sendEmptyMessage(0);
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogDebug.i("hzy");
		// Built with no Looper argument, so it binds to the thread running onCreate and its view
		// updates run there. A what of 0 means the logout failed and 1 means it succeeded.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0: {
					// 下线失败
					LogDebug.i("注销失败..");
					HideLoadingDialog();
					StatusManagement.getInstance(mContext).falshStatus();
					Toast.makeText(mContext,
							getString(R.string.Auth_Server_Timeout),
							Toast.LENGTH_SHORT).show();
				}
					break;
				case 1: {
					// 下线成功
					LogDebug.i("注销成功!!");
					HideLoadingDialog();
					// Marks the client logged out with statusType -1 before onReflashUI, which
					// makes the button open LoginActivity again; a fresh status is then requested
					// from StatusManagement.
					DrcomwsApplication.clientInfo.loginStatus = false;
					DrcomwsApplication.clientInfo.statusType = -1;
					onReflashUI();
					StatusManagement.getInstance(mContext).falshStatus();
				}
					break;
				default:
					break;
				}
			}
		};
		// Reply target for the logout started from Exit(); Exit() closes the app right after
		// starting it, so neither outcome changes any state here.
		mHandlerLogoutExit = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// 下线失败;do nothing
					break;
				case 1:// 下线成功
				{
				}
					break;
				default:
					break;
				}
			}
		};
	}

	protected void onStart() {
		super.onStart();
		// Requests a fresh status each time the activity becomes visible.
		StatusManagement.getInstance(mContext).falshStatus();
	}

	protected void onResume() {
		super.onResume();
		setSwipeBackEnable(false);

		// 加载引导页面
		loadGuide();

		// 检查更新
		mMainActivityManagement.checkVersion();

		// 发送tokenid
		MTACollecter mtac = new MTACollecter(mContext);
		mtac.SendMainTokenid();

		// 100ms后重置左上角位置
		mScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
			}
		}, 100);

		// Redraws from the current clientInfo right away rather than waiting for the next
		// broadcast.
		onReflashUI();
	}

	// 更新主页面状态UI
	public void onReflashUI() {
		super.onReflashUI();

		synchronized (mLockReflashUI) {

			mSSID = NetStatusTool.getSSID(mContext);
			// Each case sets the header background, visible layouts, status texts and button label
			// together. -7 only swaps the header picture according to loginStatus, and -50 leaves
			// the screen untouched, so both keep the previous click flags.
			switch (DrcomwsApplication.clientInfo.statusType) {

			// Status -1 is also set after a successful logout. It shows the portal welcome only if
			// mPortalname is non-empty, and it makes both the button and the header open
			// LoginActivity.
			case -1:
				mViewStatistical.setHideUI();
				logoutLayout.setVisibility(View.GONE);
				timefluxLayout.setVisibility(View.GONE);
				Layout_bgpic.setVisibility(View.VISIBLE);
				Layout_main_login.setVisibility(View.VISIBLE);
				isClickLogin = false;
				isLogout = true;
				tv_wifi_status.setText(getString(R.string.conn) + mSSID);
				if (!DrcomwsApplication.clientInfo.mPortalname.equals("")) {
					tv_wifi_school.setText(getString(R.string.welcomto_shool)
							+ DrcomwsApplication.clientInfo.mPortalname);
					tv_wifi_school.setVisibility(View.VISIBLE);
				} else {
					tv_wifi_school.setVisibility(View.GONE);
				}
				tv_wifi_conn
						.setText(getString(R.string.Network_Noconnectivity));
				tv_wifi_conn.setVisibility(View.VISIBLE);
				headLayout.setBackgroundResource(R.drawable.main_logout_duodian);
				btn_changewifi.setVisibility(View.GONE);
				btn_main_login.setText(getString(R.string.conn_logout));
				break;
			case -5: {
				// 不可用
				mViewStatistical.setHideUI();
				logoutLayout.setVisibility(View.GONE);
				timefluxLayout.setVisibility(View.GONE);
				Layout_bgpic.setVisibility(View.VISIBLE);
				Layout_main_login.setVisibility(View.VISIBLE);
				tv_wifi_status.setText(getString(R.string.conn) + mSSID);
				tv_wifi_school.setVisibility(View.GONE);
				tv_wifi_conn.setVisibility(View.VISIBLE);
				tv_wifi_conn.setText(getString(R.string.Network_connectivity));
				headLayout.setBackgroundResource(R.drawable.main_noduodian);
				btn_changewifi.setVisibility(View.GONE);
				isClickLogin = true;
				isLogout = true;
				btn_main_login.setText(getString(R.string.change_wifi));
			}
				break;
			case -6: {
				// 有网络
				mViewStatistical.setHideUI();
				logoutLayout.setVisibility(View.GONE);
				timefluxLayout.setVisibility(View.GONE);
				Layout_bgpic.setVisibility(View.VISIBLE);
				Layout_main_login.setVisibility(View.VISIBLE);
				tv_wifi_status.setText(getString(R.string.conn) + mSSID);
				tv_wifi_school.setVisibility(View.GONE);
				tv_wifi_conn.setVisibility(View.VISIBLE);
				tv_wifi_conn
						.setText(getString(R.string.Network_Noconn_aut));
				headLayout.setBackgroundResource(R.drawable.main_logout_bg);
				btn_changewifi.setVisibility(View.GONE);
				isClickLogin = true;
				isLogout = true;
				btn_main_login.setText(getString(R.string.change_wifi));
			}
				break;
			case -7: {
				if (DrcomwsApplication.clientInfo.loginStatus == true) {
					headLayout
							.setBackgroundResource(R.drawable.main_nosignal_login);
				} else {
					headLayout
							.setBackgroundResource(R.drawable.main_nosignal_logout);
				}
				// 无网络
			}
				break;
			case -50:
				break;
			case -99: {
				// 无网络
				mViewStatistical.setHideUI();
				logoutLayout.setVisibility(View.GONE);
				timefluxLayout.setVisibility(View.GONE);
				Layout_bgpic.setVisibility(View.VISIBLE);
				Layout_main_login.setVisibility(View.VISIBLE);
				tv_wifi_status.setText(getString(R.string.no_wifi));
				tv_wifi_school.setVisibility(View.GONE);
				tv_wifi_conn.setVisibility(View.GONE);
				headLayout.setBackgroundResource(R.drawable.main_logout_bg);
				btn_changewifi.setVisibility(View.GONE);
				isClickLogin = true;
				isLogout = true;
				btn_main_login.setText(getString(R.string.conn_wifi));
			}
				break;
			case 1: {
				// The statistics view gets the user name, or an empty string when no user info is
				// loaded; the same null check picks the welcome text below.
				if (DrcomwsApplication.mUserInfo != null) {
					mUserName = DrcomwsApplication.mUserInfo.getUserName();
					mViewStatistical.Reflash(mUserName);
					mViewStatistical.setShowUI();
				} else {
					mViewStatistical.Reflash("");
					mViewStatistical.setShowUI();
				}
				// 已登录
				tv_wifi_conn.setText(getString(R.string.Network_connectivity));
				logoutLayout.setVisibility(View.GONE);
				headLayout.setBackgroundResource(R.drawable.main_login_duodian);
				timefluxLayout.setVisibility(View.VISIBLE);
				Layout_bgpic.setVisibility(View.GONE);
				Layout_main_login.setVisibility(View.VISIBLE);
				tv_wifi_status.setText(getString(R.string.conn) + mSSID);
				tv_wifi_school.setVisibility(View.VISIBLE);// 登录时显示学号和学校名
				if (DrcomwsApplication.mUserInfo != null) {
					tv_wifi_school
							.setText(DrcomwsApplication.mUserInfo.getUserName()
									+ ","
									+ getString(R.string.welcomto_shool)
									+ DrcomwsApplication.clientInfo.mPortalname);
				} else {
					tv_wifi_school
							.setText(getString(R.string.welcomto_shool)
									+ DrcomwsApplication.clientInfo.mPortalname);
				}
				tv_wifi_conn.setText(getString(R.string.Network_connectivity));
				tv_wifi_conn.setVisibility(View.VISIBLE);
				headLayout.setBackgroundResource(R.drawable.main_login_duodian);
				btn_changewifi.setVisibility(View.GONE);
				btn_main_login.setText(getString(R.string.logout));
				isClickLogin = true;
				// With isLogout false, the main button now starts the logout confirmation.
				isLogout = false;
			}
				break;
			default:
				// 登录前状态
				if (!mSSID.equals("")) {
					tv_wifi_status.setText(getString(R.string.conn) + mSSID);
				}
				mViewStatistical.setHideUI();
				logoutLayout.setVisibility(View.GONE);
				timefluxLayout.setVisibility(View.GONE);
				Layout_bgpic.setVisibility(View.VISIBLE);
				Layout_main_login.setVisibility(View.VISIBLE);
				isClickLogin = true;
				isLogout = true;
				btn_main_login.setText(getString(R.string.conn_wifi));
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with initReceiver from onInitData; unregisterReceiver throws
		// IllegalArgumentException for a receiver that was not registered, so the two must stay in
		// step.
		unregisterReceiver(mGroupReceiver);
		AppUpdateManagement.getInstance(mContext).Destory();
	}

	private void loadGuide() {
		// Called on every resume, so the guide opens whenever FirstOpenApp's check returns true.
		if (FirstOpenApp.isFirstEnterWriteNewVersion(this)) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
		}
	}

	public void onInitUI() {
		super.onInitUI();
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_view, mLayout_body);

		btn_Listener = new Button_Listener();

		// Title-bar button size in pixels, converted from UISize's dp values and set on
		// btn_title_mine.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				MyMothod.Dp2Px(this, UISize.btnWidth_Titlebar),
				MyMothod.Dp2Px(this, UISize.btnHeight_Titlebar));

		btn_title_changewifi = new Button(this);
		btn_title_changewifi
				.setBackgroundResource(R.drawable.btn_changewifi_selector);
		btn_title_changewifi.setId(BTNCHANGEWIFIID);
		btn_title_changewifi.setOnClickListener(btn_Listener);
		setTitleRightButton(btn_title_changewifi);

		// 我的Button
		btn_title_mine = new Button(this);
		btn_title_mine.setLayoutParams(p);
		btn_title_mine.setBackgroundResource(R.drawable.btn_mine_selector);
		btn_title_mine.setTextAppearance(this, R.style.TitleBtnText);
		btn_title_mine.setId(BTNADDID);
		btn_title_mine.setOnClickListener(btn_Listener);
		setTitleRightButton(btn_title_mine);

		// An isFromOtherApp of -1 hides the back button but still wires it to Exit(). Any other
		// value labels it as a return to the calling app and exits directly with ExitAPP.
		if (DrcomwsApplication.isFromOtherApp == -1) {
			hideBackButton();
			SetBackBtnOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Exit();
				}
			});
		} else {
			SetBackBtnBackgroundText(getString(R.string.back2app));
			SetBackBtnOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ExitAPP();
				}
			});
		}

		ViewGroup.LayoutParams p_logo = new ViewGroup.LayoutParams(
				MyMothod.Dp2Px(this, UISize.logoWidth_Titlebar),
				MyMothod.Dp2Px(this, UISize.logoHeight_Titlebar));
		ImageView img_titile_logo = new ImageView(mContext);
		img_titile_logo.setLayoutParams(p_logo);
		img_titile_logo.setBackgroundResource(R.drawable.title_logo);
		setTitleLeftButton(img_titile_logo);

		btn_logout = (Button) findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(btn_Listener);
		btn_main_login = (Button) findViewById(R.id.btn_main_login);
		btn_main_login.setOnClickListener(btn_Listener);
		tv_wifi_status = (TextView) findViewById(R.id.tv_wifi_status);
		tv_wifi_school = (TextView) findViewById(R.id.tv_wifi_school);
		tv_wifi_conn = (TextView) findViewById(R.id.tv_wifi_conn);

		tv_logintime = (TextView) findViewById(R.id.tv_logintime);
		tv_flux = (TextView) findViewById(R.id.tv_flux);
		tv_flux_k = (TextView) findViewById(R.id.tv_flux_k);

		logoutLayout = (LinearLayout) findViewById(R.id.Layout_logout);
		headLayout = (LinearLayout) findViewById(R.id.Layout_head);
		// The header is clickable too; Button_Listener only acts on it while isClickLogin is
		// false.
		headLayout.setOnClickListener(btn_Listener);
		timefluxLayout = (LinearLayout) findViewById(R.id.Layout_timeflux);
		Layout_bgpic = (LinearLayout) findViewById(R.id.Layout_bgpic);
		Layout_main_login = (LinearLayout) findViewById(R.id.Layout_main_login);

		btn_changewifi = (Button) findViewById(R.id.btn_changewifi);
		btn_changewifi.setOnClickListener(btn_Listener);

		mViewStatistical = (StatisticalView) findViewById(R.id.ViewStatistical);

		mScrollView = (ScrollView) findViewById(R.id.sv_main);

	}

	public void onInitData() {
		super.onInitData();
		// The update manager started here is released with Destory() in onDestroy.
		AppUpdateManagement.getInstance(mContext).Init();

		// Must exist before onResume, which calls checkVersion on it, and before any logout, which
		// goes through it.
		mMainActivityManagement = new MainActivityManagement(this.mContext);

		// Unit text appended to the raw flux figure in GroupReceiver.
		KB = mMainActivityManagement.getMsgbyId(R.string.kb_unit);
		mSSID = NetStatusTool.getSSID(mContext);
		initReceiver();
	}

	/**
	 * Single listener for every clickable view on the screen, routed by view id; each WiFi target
	 * opens Settings.ACTION_WIFI_SETTINGS.
	 */
	class Button_Listener implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_main_login:
				if (isClickLogin) {
					if (isLogout) {
						// 跳转到系统WIFI界面
						startActivity(new Intent(
								Settings.ACTION_WIFI_SETTINGS));
					} else {
						logout();
					}
				} else {
					// 前往login页面
					Intent i = new Intent(MainActivity.this,
							LoginActivity.class);
					i.putExtra(FROMMAINACTIVITY, 10);
					startActivity(i);
				}
				break;
			case R.id.btn_logout:
				logout();
				break;
			case R.id.Layout_head:
				if (!isClickLogin) {// 非点击login键，但是点击多点图标，直接跳登录
					Intent i = new Intent(MainActivity.this,
							LoginActivity.class);
					i.putExtra(FROMMAINACTIVITY, 10);
					startActivity(i);
				}
				break;
			case R.id.btn_changewifi:
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				break;
			case BTNADDID:// 我的主页面进入按钮
			{
				Intent intent = new Intent(mContext, MineActivity.class);
				startActivity(intent);
			}
				break;
			case BTNCHANGEWIFIID: {
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Created during construction. Only mgetStatusListener reaches it, when the status refresh
	 * during logout does not report an authenticated user, and it closes the loading dialog that
	 * logout() opened.
	 */
	private Handler mHandlerStatusFailUITips = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			HideLoadingDialog();
			Toast.makeText(mContext,
					getString(R.string.Auth_Server_Timeout),
					Toast.LENGTH_SHORT).show();
		}
	};

	private void Exit() {
		if (DrcomwsApplication.isFromOtherApp == -1) {

			final Dialog lDialog = new Dialog(this, R.style.MyDialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialogok);
			TextView btn_ok = (TextView) lDialog.findViewById(R.id.tv_ok_msg);
			// OK logs out, clears loginStatus and the status-bar icon, then exits at once without
			// waiting for mHandlerLogoutExit's reply.
			btn_ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mMainActivityManagement.Logout(mHandlerLogoutExit);
					DrcomwsApplication.clientInfo.loginStatus = false;

					// 取消通知栏信息
					NotifyManagement.getInstance(mContext)
							.deleteIconToStatusbar();

					lDialog.dismiss();
					ExitAPP();

				}
			});
			TextView btn_cancel = (TextView) lDialog
					.findViewById(R.id.tv_cancel_msg);
			// Cancel leaves login state as it is and brings up the home screen.
			btn_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					lDialog.dismiss();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_HOME);
					mContext.startActivity(intent);
				}
			});
			lDialog.show();

		} else {
			finish();
		}
	}

	/**
	 * Asks for confirmation first. On OK, it shows the loading dialog and requests a status
	 * refresh whose result goes to mgetStatusListener, which decides whether to log out.
	 */
	private void logout() {
		MyDialog.showOK_Cancel(getMsgbyId(R.string.log_out),
				getMsgbyId(R.string.logout_text), new OnDialogBtnClickCallback() {
					@Override
					public void onCallback() {
						ShowLoadingDialog();
						StatusManagement.getInstance(mContext).falshStatus(
								mgetStatusListener);
						// Set as soon as the refresh is requested, before any logout result, so
						// the main button stops offering logout until onReflashUI sets the flags
						// again.
						isLogout = true;
					}
				}, null);
	}

	/**
	 * Connectivity changes are included so that a network switch leads to a status refresh in
	 * GroupReceiver.
	 */
	public void initReceiver() {
		mGroupReceiver = new GroupReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.quadafen.Android.DrCOMWS.5minute");
		filter.addAction("com.quadafen.Android.DrCOMWS.flux_time");
		filter.addAction("com.quadafen.Android.DrCOMWS.GETLOGINSTATUS");
		filter.addAction("com.quadafen.Android.DrCOMWS.STATUS_TYPE");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(mGroupReceiver, filter);

	}

	/**
	 * Resources.getString throws Resources.NotFoundException for an id that does not exist.
	 */
	public String getMsgbyId(int id) {
		return mContext.getResources().getString(id);
	}

	/**
	 * Registered at runtime in initReceiver, so it only receives between onInitData and onDestroy.
	 */
	public class GroupReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String stringAction = intent.getAction();
			Bundle mBundle = intent.getExtras();
			// flux_time carries the session's flux and time as strings in its extras.
			if (stringAction.equals("com.quadafen.Android.DrCOMWS.flux_time")) {
				if (mBundle != null) {
					// 流量
					totalflux = mBundle.getString("flux");
					// 时间
					String time = mBundle.getString("time");
					tv_logintime.setText(DateTimeUtil
							.minConvertDayHourMin(time));
					tv_flux.setText(FlowConverter.Convert(totalflux));
					// Float.valueOf throws NumberFormatException for a flux string that is not a
					// number. When the unit is anything other than KB, the raw figure is shown in
					// brackets: for example, a flux of "2048" shows "(2048", then the KB text,
					// then ")". In KB it is hidden.
					if (FlowConverter.getFlowUnit(Float.valueOf(totalflux)) == FlowConverter.Type.KB) {
						// 大于KB才显示具体流量
						tv_flux_k.setVisibility(View.GONE);
					} else {
						tv_flux_k.setVisibility(View.VISIBLE);
						tv_flux_k.setText("(" + totalflux + KB + ")");
					}
					LogDebug.i("hzy", "接收改变界面广播:totalflux=" + totalflux
							+ " time=" + time);
				}
				// 接收广播后将上线状态标记为true
				if (!loginStatusFlag) {
					onReflashUI();
					loginStatusFlag = true;
				}

				// 取状态时，前后SSID不一致，则重新取状态
				if (DrcomwsApplication.clientInfo.statusType == -98) {
					LogDebug.d("取状态前跟取状态后的SSID不一致，需要重新取状态");
					StatusManagement.getInstance(mContext).falshStatus();
				}
			} else if (stringAction
					.equals("com.quadafen.Android.DrCOMWS.STATUS_TYPE")) {
				// STATUS_TYPE only redraws from the statusType already stored in clientInfo.
				onReflashUI();
			} else if (stringAction
					.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Every connectivity change triggers a fresh status request.
				StatusManagement.getInstance(mContext).falshStatus();
			}
		}
	}
}
