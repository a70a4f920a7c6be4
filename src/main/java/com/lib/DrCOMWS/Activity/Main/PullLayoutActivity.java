/*
 * Main screen of the app, showing the campus network's authentication state and turning each state
 * change into a layout. onInitUI builds the views and starts a loading animation. onInitData
 * registers broadcast receivers, registers this activity as the listener of the InternalToolsDial
 * singleton, and installs a Handler on StatusUtil. The dial callbacks (OnAuthResult, OnFail,
 * OnNetworkChangeStart/End, OnStateChange) write a status code into the shared
 * DrcomwsApplicationManager.onlineInfo and call reflashUIbyStatus. That method maps the code to
 * one of the Status_* layouts and sets the main button's label, and onClick later acts on that
 * label. The activity also checks for app updates at most once a day, and on mobile data it asks
 * the system for a Wi-Fi network so it can warn the user.
 */
package com.lib.DrCOMWS.Activity.Main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Activity.showlog.ShowlogActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewNorActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.BroadcastReceiver.GeneralReceiver;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.AutoRequestManager;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Update;
import com.quanovex.duodianbase.Tool.StringUtils;
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.quanovex.duodianbase.Statistics.STAImmedia.STAImmediaFactory;
import com.quanovex.duodianbase.obj.AppUpdateResult;
import com.quanovex.duodianbase.obj.EventStartup;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.Activity.Security.SecurityActivity;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedTestActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DateTimeUtil;
import com.lib.DrCOMWS.Tool.ExceptionCheck.UnusualOffLineChecker;
import com.lib.DrCOMWS.Tool.FlowConverter;
import com.lib.DrCOMWS.Tool.LogfileTool;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.SysFlux.SysFluxManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.StatusUtil;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.View.Controls.PullLayout.PullLayout;
import com.lib.DrCOMWS.View.NotifyManagement;
import com.quadafen.ui.View.tool.MyMothod;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.AppMsgManager;
import com.lib.Tool.FileUtils;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.Net.NetworkUtils;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.String.TypeConvertUtil;
import com.lib.Tool.System.Permissions.PermissionsActivity;
import com.lib.Tool.System.Permissions.PermissionsChecker;
import com.lib.Tool.siminfo.SIMCardInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.interfaces.onLogoutListener;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.lib.drcomws.dial.net.DrNetWorkUtil;
import com.lib.drcomws.dial.wifi.DrWifiToolManagement;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the state and protocol listener interfaces, which initDial registers on the
 * InternalToolsDial singleton. It also serves as the click listener for the IPv6 tiles and the
 * login/logout button, all of which onClick dispatches by view id.
 */
public class PullLayoutActivity extends BaseActivity implements IStateChangeListener, IGetProtalinfoListener, View.OnClickListener {
    /**
     * Public intent-extra keys that other components can put on the launching intent;
     * processExtraData tests for the first four of them together.
     */
    public static final String KEY_FROMPUSHUPDATA = "KEY_FROMPUSHUPDATA";
    public static final String KEY_FROMPUSHMSGCENTER = "KEY_FROMPUSHMSGCENTER";
    public static final String KEY_FROMPUSH_FEEDBACK = "KEY_FROMPUSH_FEEDBACK";
    public static final String KEY_FROMPUSH_NET_NIAGNOSE = "KEY_FROMPUSH_NET_NIAGNOSE";
    public static final String KEY_FROMPUSHNORMAL = "KEY_FROMPUSHNORMAL";
    /***
     * 新增标记
     */
    public static final String KEY_FROMWEB = "KEY_FROMWEB";
    public static final String KEY_FROMOTHERAPP = "KEY_FROMOTHERAPP";//外部app调起
    // 定义是否需要关闭弹窗
    private boolean isNeedCloseDialLayout = true;
    /**
     * One-shot latch: OnNetworkChangeStart arms it and the first OnAuthResult after that clears it
     * while sending NETWORK_CHANGE_END, so that broadcast goes out once per network change.
     */
    private boolean isEnableNetBroadcast = true;
    /**
     * Makes the mobile-data branch of reflashUIbyStatus call getNewVersion only on its first pass;
     * later mobile refreshes skip it.
     */
    private boolean isFirst_4g = true;
    /**
     * Request code for the location-permission screen; onActivityResult uses it to record that the
     * user has been asked and to refresh the SSID label.
     */
    private static final int REQUEST_CODE_PERMISSION_ACCESS_COARSE_LOCATION = 11;
    /**
     * Request code for the storage-permission screen started from Login; its result always opens
     * LoginActivity, whether or not the permission was granted.
     */
    private static final int REQUEST_CODE_PERMISSION = 12;
    /**
     * Location permissions, used both to request access and, in reflashUIbyStatus, to pick which
     * hint replaces the "WLAN" placeholder in the SSID label.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Storage permissions, requested at most once from Login, guarded by the
     * SP_KEY_STORE_PERMISSION preference.
     */
    static final String[] STORE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 当前用户信息
     ***/
    private UserInfo userInfo = new UserInfo();
    /***
     * 是否需要登录
     **/
    public static boolean NeedLogin = false;
    /**
     * Static flag set true only by the 712/1032/1608 branch of reflashUIbyStatus and cleared by
     * the branches that handle error and unknown states.
     */
    public static boolean IsThirdOnile = false;
    private boolean mFristOpenFlag = false;
    /**
     * Last online state seen by OnStateChange, used to detect the offline-to-online edge and send
     * BH_OFFLINE2ONLINE once per transition.
     */
    private boolean isOnline = false;

    /**
     * Created in onInitUI with this activity as its context.
     */
    private LoginManagement mloginManagement;
    private PullLayout pullLayout;

    private TextView mTextView_title;//标题
    private SimpleDraweeView mImageView_title;//标题图片
    private TextView textViewLog;
    private TextView tv_SSID;

    private TextView tv_login_period;//拉下登录时长
    private TextView tv_used_flow;//拉下登录流量
    /***
     * 拉下活动图标
     **/
    private ImageView IV_pull_WiFiicon;
    /***
     * 当前状态显示
     **/
    private TextView pull_tv_networkState;
    /***
     * 注销登录
     **/
    private Button btn_login_out;
    /***
     * 登录、注销、设置
     **/
    private ButtonEvent mLoginFlag;
    //底部菜单
    private LinearLayout menu_Layout;
    //登录时长、流量
    private LinearLayout layout_login_time_flow;
    /**
     * Background shown for every state except the two logged-in ones (584/585 and 2120), which
     * show layout_login_time_flow instead; reflashUIbyStatus always toggles the two as a pair.
     */
    private LinearLayout layout_offline_bg;
    /**
     * Bottom-menu entries whose visibility each Status_* method sets for its state.
     */
    private LinearLayout menu_identifyAP, menu_speed, menu_help;

    /**
     * Kind of action the main button stands for. onClick decides by the button's visible text, not
     * by this value, so the text set in reflashUIbyStatus is what drives the click.
     */
    private enum ButtonEvent {
        Login, Logout, Setting
    }

    //SIM卡信息
    private SIMCardInfo mSimCardInfo;
    /**
     * Set true when a logged-in state is rendered.
     */
    private boolean isHaveNotShowAuthGuiding = false;
    /**
     * Set true when the offline/login-needed state is rendered.
     */
    private boolean isHaveNotShowConnectGuiding = false;
    //主界面动画
    private AnimationDrawable animaition_main_Loading, animaition_GrayLoading;
    /**
     * Registered in initReceiver and unregistered and nulled in onDestroy; the null check keeps a
     * second unregister from running.
     */
    private GroupReceiver mGroupReceiver;
    /**
     * Handles the actions in the second filter of initReceiver, including the system connectivity
     * broadcast.
     */
    private GeneralReceiver generalReceiver;
    /**
     * Started once in onInitData and started again by GroupReceiver on each ACTION_DATE_CHANGED.
     */
    private AutoRequestManager mAutoRequestManager;
    /**
     * Assigned in onInitData; requestWithWifi depends on it to register the Wi-Fi network request.
     */
    private ConnectivityManager connectivityManager;
    private WifiManager mWifi;
    private boolean installFlag;

    private CustomBridgeWebview mWebView;

    //记录当前网络状态记录值
    private int onlineinfotype;
    /**
     * Target path of the update APK, set in the update dialog's callback and read again when the
     * download completes.
     */
    private String path;
    /**
     * True from OnNetworkChangeStart until OnNetworkChangeEnd. During that window OnStateChange
     * returns early, requestWithWifi does nothing and the data-network dialog is not shown.
     */
    private boolean isWifiChanging;
    /**
     * Set false at change start and true at change end; reflashUIbyStatus drops a 3712 "no
     * network" status while it is false.
     */
    private boolean isWifiChangeEnd;
    /**
     * Together with isWifiChanged, lets onResume tell whether the user came back after a network
     * change; both are reset there.
     */
    private boolean isFromWiFiSetting;
    private boolean isWifiChanged;
    /**
     * Makes the first OnStateChange after a Wi-Fi change end send the REFRESH_STATE_ONLINE and
     * BH_WIFIONLINE broadcasts (when online); later changes don't send them until
     * OnNetworkChangeEnd re-arms it.
     */
    private boolean isWiFiChage = true;
    private String speedData = "";
    // 多点认证jni日志
    private String DuodianJniLog = "DuodianJniLog";

    /***
     * 错误提醒
     **/
    private String errStr = "";
    /**
     * portal学校名称
     **/
    private String mPortalSchoolname = "";
    /**
     * 是否是第一次获取协议
     **/
    private boolean mIsFirstGetAuth = true;
    /***
     * 是否第一次切换wifi
     ***/
    private boolean isFirst = true;
    /**
     * Makes the first Wi-Fi change end after launch skip the UI refresh; only later Wi-Fi change
     * ends call reflashUIbyStatus.
     */
    private boolean isFirstWifiChangeEnd = true;
    private LinearLayout mLLayoutBottomline;
    private LinearLayout mLayout_title_Left;

    private RelativeLayout layout_ipv6_news, layout_ipv6_help, layout_ipv6_resource, layout_ipv6_ad;
    private LinearLayout ll_ipv6funs_intro, ll_ipv6funs_help, ll_ipv6funs_wechat, ll_ipv6funs_campus;
    private ImageView iv_title_mine;
    private ImageView imageView, imageView0;
    private LocationManager locationManager;
    private IWXAPI api;
    /**
     * Prevents a second data-network warning dialog while one is open; set before the dialog is
     * posted and cleared only by its OK callback.
     */
    boolean isNoticeDialogShowing = false;
    /**
     * Armed by requestWithWifi and consumed by the first onAvailable that follows, so each request
     * can lead to at most one dialog attempt.
     */
    boolean isNeedShowTips = false;
    /**
     * Network request and callback, built only on API 21 and above, and used by requestWithWifi.
     */
    private NetworkRequest request;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Time of the last onAvailable that passed the debounce; callbacks within 2000 ms of it are
     * ignored.
     */
    private long lastOnAvailableTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate runs first; the later initialisation happens in the onInitUI and
        // onInitData overrides below.
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Reads extras from the launching intent; onNewIntent calls it again for intents delivered
        // later.
        processExtraData();
    }

    @Override
    public void onInitUI() {
        setEnableHide(true);
        super.onInitUI();

        // Must come before every findViewById below, which would return null without the inflated
        // layout.
        setContentView(R.layout.main_pulllayout);
        // Passes the application's window manager, not the activity's, to the reflection helper.
        setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));

        setSwipeBackEnable(false);
        mloginManagement = new LoginManagement(this);
        pullLayout = (PullLayout) findViewById(R.id.pulllayout);

        tv_SSID = (TextView) findViewById(R.id.TV_pull_wifiname);
        tv_login_period = (TextView) findViewById(R.id.tv_login_period);
        tv_used_flow = (TextView) findViewById(R.id.tv_used_flow);

        // Only the location-permission hint in the SSID label reacts to taps. For example,
        // "获取Wi-Fi名称需要位置权限，点击申请" starts with "获取" and starts the permission request, while
        // "无法获取Wi-Fi名称…" starts with "无法" and does nothing.
        tv_SSID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid = tv_SSID.getText().toString();
                if (!NullUtils.isNull(ssid) && ssid.startsWith("获取")) {
                    queryLocationPermisson();
                }
            }
        });

        IV_pull_WiFiicon = (ImageView) findViewById(R.id.IV_pull_WiFiicon);
        // Tapping the status icon opens SecurityActivity, in every state.
        IV_pull_WiFiicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SecurityActivity.class);
                startActivity(intent);
            }
        });

        pull_tv_networkState = (TextView) findViewById(R.id.pull_tv_networkState);
        btn_login_out = (Button) findViewById(R.id.btn_login_out);
        menu_Layout = (LinearLayout) findViewById(R.id.Layout_bottom_menu);
        layout_login_time_flow = (LinearLayout) findViewById(R.id.layout_login_time_flow);
        layout_offline_bg = (LinearLayout) findViewById(R.id.layout_offline_bg);

        menu_identifyAP = (LinearLayout) findViewById(R.id.Layout_Menu_identifyAP);
        menu_identifyAP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        menu_speed = (LinearLayout) findViewById(R.id.Layout_Menu_speed);
        // Opens the speed test screen.
        menu_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpeedTestActivity.class);
                startActivity(intent);
            }
        });
        menu_help = (LinearLayout) findViewById(R.id.Layout_Menu_help);
        // Opens the bundled help page in the asset folder. The target class is named as a string,
        // and the extras use the literal keys "KEY_URL" and "KEY_TITLE_TEXT" next to the
        // KEY_TITLE_SHOWSHARE constant.
        menu_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.quanovex.duodianbase.Activity.webview.WebviewOptActivity");
                intent.putExtra("KEY_URL", "file:///android_asset/dlbz/index.html?");
                intent.putExtra("KEY_TITLE_TEXT", getString(R.string.CantLogin));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(intent);

            }
        });
        pull_tv_networkState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mLLayoutBottomline = (LinearLayout) findViewById(R.id.llay_bottomline);
        // The bottom line and the title image stay hidden; the title area shows only the text view
        // built below.
        mLLayoutBottomline.setVisibility(View.GONE);
        mTextView_title = (TextView) findViewById(R.id.title_textview);
        mImageView_title = (SimpleDraweeView) findViewById(R.id.title_imageView);
        mImageView_title.setVisibility(View.GONE);

        LinearLayout.LayoutParams params;
        mLayout_title_Left = (LinearLayout) findViewById(R.id.Layoutleft_title_btn);
        // Shared layout params: wrap-content width, height converted from
        // GlobalVariables.btnHeight_Titlebar in dp, and a 10 dp left margin. The title and
        // iv_title_mine both use this one object.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar));
        params.setMargins(UnitConversion.dip2px(this, 10), 0, 0, 0);

        // The title is built in code and added to the left title container instead of being taken
        // from the layout.
        final TextView title = new TextView(mContext);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setLayoutParams(params);
        title.setText("哆点校园");
        iv_title_mine = new ImageView(mContext);
        iv_title_mine.setLayoutParams(params);
        iv_title_mine.setImageResource(R.drawable.nav_menu);
        iv_title_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Clears the container first so it holds only the title, even if the layout file put
        // children in it.
        mLayout_title_Left.removeAllViews();
        mLayout_title_Left.addView(title);
        title.setVisibility(View.VISIBLE);

        imageView = (ImageView) findViewById(R.id.iv_title_right_btn);
        // Right-hand title buttons: imageView opens settings and imageView0 opens the system Wi-Fi
        // settings.
        imageView.setImageResource(R.drawable.icon_setting_new);
        imageView.setVisibility(View.VISIBLE);
        imageView0 = (ImageView) findViewById(R.id.iv_title_right_btn0);
        imageView0.setImageResource(R.drawable.icon_switch_wifi);
        imageView0.setVisibility(View.VISIBLE);
        imageView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the platform Wi-Fi settings action string, the same target the main button
                // uses for its Wi-Fi labels.
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 has no branch in onActivityResult, so coming back from settings
                // triggers no extra handling here.
                startActivityForResult(new Intent(PullLayoutActivity.this, SettingActivity.class), 0);
            }
        });
        //用于监测debuglog
        textViewLog = (TextView) findViewById(R.id.tv_title_right_btn);
        textViewLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log viewer opens only in non-release builds; in release builds the tap is
                // ignored.
                if (!Application.IsRelease) {
                    Intent intent = new Intent(PullLayoutActivity.this, ShowlogActivity.class);
                    startActivity(intent);
                }
            }
        });


        layout_ipv6_news = (RelativeLayout) findViewById(R.id.layout_ipv6_news);
        layout_ipv6_help = (RelativeLayout) findViewById(R.id.layout_ipv6_help);
        layout_ipv6_resource = (RelativeLayout) findViewById(R.id.layout_ipv6_resource);
        layout_ipv6_ad = (RelativeLayout) findViewById(R.id.layout_ipv6_ad);

        ll_ipv6funs_intro = (LinearLayout) findViewById(R.id.ll_ipv6funs_intro);
        ll_ipv6funs_help = (LinearLayout) findViewById(R.id.ll_ipv6funs_help);
        ll_ipv6funs_wechat = (LinearLayout) findViewById(R.id.ll_ipv6funs_wechat);
        ll_ipv6funs_campus = (LinearLayout) findViewById(R.id.ll_ipv6funs_campus);


        // The IPv6 tiles and shortcuts all route to this activity's onClick, which tells them
        // apart by view id.
        layout_ipv6_news.setOnClickListener(this);
        layout_ipv6_help.setOnClickListener(this);
        layout_ipv6_resource.setOnClickListener(this);
        layout_ipv6_ad.setOnClickListener(this);

        ll_ipv6funs_intro.setOnClickListener(this);
        ll_ipv6funs_help.setOnClickListener(this);
        ll_ipv6funs_wechat.setOnClickListener(this);
        ll_ipv6funs_campus.setOnClickListener(this);

        // The main button also goes through onClick, which decides its action from its current
        // text.
        btn_login_out.setOnClickListener(this);
        // Starts the loading state through status_Init. reflashUIbyStatus checks whether that
        // animation is running before it skips a repeated status.
        showMainLoading();
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(mContext, WebviewOptActivity.class);
        switch (v.getId()) {
            case R.id.layout_ipv6_news:
                intent.putExtra(WebviewOptActivity.KEY_URL, mContext.getResources().getString(R.string.tv_ipv6news_url));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.tv_ipv6news));
                startActivity(intent);
                break;
            case R.id.layout_ipv6_help:
                intent.putExtra(WebviewOptActivity.KEY_URL, mContext.getResources().getString(R.string.tv_ipv6help_url));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.tv_ipv6help));
                startActivity(intent);
                break;
            case R.id.layout_ipv6_resource:
                intent.putExtra(WebviewOptActivity.KEY_URL, mContext.getResources().getString(R.string.tv_ipv6resource_url));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.tv_ipv6resource));
                startActivity(intent);
                break;
            case R.id.layout_ipv6_ad:
                intent.putExtra(WebviewOptActivity.KEY_URL, mContext.getResources().getString(R.string.tv_ipv6ad_url));
                // The ad page opens with an empty title.
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "");
                startActivity(intent);
                break;

            case R.id.ll_ipv6funs_intro:
                // Variable i is scoped to the whole switch, which is why the wechat case below can
                // assign it without declaring it again.
                Intent i = new Intent(mContext, WebviewOptActivity.class);
                i.putExtra(WebviewOptActivity.KEY_URL, mContext.getResources().getString(R.string.tv_ipv6funs_intro_url));
                i.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.tv_ipv6funs_intro));
                startActivity(i);
                break;
            case R.id.ll_ipv6funs_help:
                intent.putExtra(WebviewOptActivity.KEY_URL, mContext.getResources().getString(R.string.tv_ipv6funs_help_url));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.tv_ipv6funs_help));
                startActivity(intent);
                break;
            case R.id.ll_ipv6funs_wechat:
                // Opens WebviewNorActivity with a fixed URL, using literal extra keys instead of
                // the WebviewOptActivity constants.
                i = new Intent(mContext, WebviewNorActivity.class);
                i.putExtra("KEY_URL", "http://wechat.example/drcomwechat/html/drwifi.html?appId=YOUR_WECHAT_APP_ID&secretKey=YOUR_SECRET_KEY&shopId=5618103&ssid=5g-test");
                i.putExtra("KEY_TITLE_TEXT", getString(R.string.tv_ipv6funs_wechat));
                startActivity(i);
                break;

            case R.id.ll_ipv6funs_campus:
                intent.putExtra(WebviewOptActivity.KEY_URL, mContext.getResources().getString(R.string.tv_ipv6funs_campus_url));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.tv_ipv6funs_campus));
                startActivity(intent);
                break;

            case R.id.btn_login_out:
                // Dispatches on the label that reflashUIbyStatus or Status_NoNetwork last set:
                // "登录" logs in, "注销" logs out, and "连个Wi-Fi" or "换个Wi-Fi" open Wi-Fi settings. Any
                // other label makes the tap do nothing, so label changes must be matched here.
                if ("登录".equals(btn_login_out.getText().toString())) {
                    Login();
                } else if ("注销".equals(btn_login_out.getText().toString())) {
                    Logout();
                } else if ("连个Wi-Fi".equals(btn_login_out.getText().toString()) || "换个Wi-Fi".equals(btn_login_out.getText().toString())) {
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                }
                break;
        }
    }

    // 收到intent，先更新intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first started the
        // activity, and processExtraData would read stale extras.
        setIntent(intent);
        processExtraData();
    }

    @Override
    public void onReflashUI() {

        super.onReflashUI();
    }

    @Override
    public void onInitData() {

        super.onInitData();

        mAutoRequestManager = new AutoRequestManager(mContext);
        // Starts the automatic request manager once at startup; GroupReceiver starts it again
        // whenever the date changes.
        mAutoRequestManager.GO();

        initReceiver();
        STASummitStartup();
        initDial();
        updateStatuUI();

        // requestWithWifi relies on this field being set here.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        //5.0及以上监听WiFi网络可用回调
        if (Build.VERSION.SDK_INT >= 21) {
            // Matches only Wi-Fi networks that report internet capability, so onAvailable fires
            // for a usable Wi-Fi and not for mobile data.
            request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();

            // Callback that warns the user when a Wi-Fi network is available while the system's
            // default network is not Wi-Fi.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(final Network network) {
                    LogDebug.i("hzy", "Got available network: " + network.toString());
                    // Ignores callbacks that were not preceded by requestWithWifi arming
                    // isNeedShowTips.
                    if (!isNeedShowTips) {
                        LogDebug.i("hzy", "Got available network: isNeedShowTips=false:" + DrNetWorkUtil.getCurrentNetworkType(mContext));
                        return;
                    }
                    LogDebug.i("hzy", "Got available network isNeedShowTips: " + DrNetWorkUtil.getCurrentNetworkType(mContext));
                    // Disarms before the debounce check, so a callback dropped by the debounce
                    // still uses up the request.
                    isNeedShowTips = false;
                    // Example: with the last accepted callback at 10,000 ms, a callback at 11,500
                    // ms returns here and one at 12,500 ms continues. Rejected callbacks don't
                    // move lastOnAvailableTime.
                    if (System.currentTimeMillis() - lastOnAvailableTime < 2 * 1000) {
                        return;
                    }
                    LogDebug.i("hzy", "Got available network: time ok " + isNoticeDialogShowing + "/" + isWifiChanging + "/" + DrNetWorkUtil.getCurrentNetworkType(mContext));
                    lastOnAvailableTime = System.currentTimeMillis();

                    try {
                        // Blocks the callback thread for one second so the checks below read the
                        // network type a second after the Wi-Fi became available.
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogDebug.i("hzy", "Got available network: time ok sleep end:" + isNoticeDialogShowing + "/" + isWifiChanging + "/" + DrNetWorkUtil.getCurrentNetworkType(mContext));
                    // Shows the warning only when no dialog is open, no change is in progress, and
                    // the default network type is still not Wi-Fi even though a Wi-Fi network is
                    // available.
                    if (!isNoticeDialogShowing && !isWifiChanging && DrNetWorkUtil.getCurrentNetworkType(mContext) != DrNetWorkUtil.NetworkType.WiFi) {
                        // Set before posting, so a callback arriving before the UI runnable runs
                        // can't queue a second dialog.
                        isNoticeDialogShowing = true;
                        LogDebug.i("hzy", "requestWithWifi showdialog");
                        // Network callbacks arrive off the main thread, so the view updates and
                        // the dialog are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LogDebug.i("hzy", "requestWithWifi show:");
                                    // status_3G calls requestWithWifi again, but
                                    // isNoticeDialogShowing is already true, so that call returns
                                    // at once.
                                    status_3G();
                                    // Non-cancelable OK dialog; only its OK callback clears
                                    // isNoticeDialogShowing and so allows another warning.
                                    MyDialog.showOK(mContext, "提示", "判断到系统默认通过数据网络访问互联网，请关闭数据网络再进行WiFi网络认证！",
                                            new MyDialog.OnDialogBtnClickCallback() {
                                                @Override
                                                public void onCallback() {
                                                    isNoticeDialogShowing = false;
                                                }
                                            }, false);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }

            };
        }
        // Created here once; the StatusUtil handler and the mobile branch of reflashUIbyStatus
        // also create it if it is still null.
        mSimCardInfo = new SIMCardInfo(PullLayoutActivity.this);

        LogDebug.i("guangao", "**********onInitData*************");

        LogDebug.i("guangao4loadXinxiPage", "onInitData******loadXinxiPage(false)");
    }

    private void initDial() {
        // Sets up the dial singleton: log file path, area code, test flag and the two listener
        // registrations.
        LogfileTool dialLogfileTool = new LogfileTool();
        String log_path = dialLogfileTool.getFilePath(mContext, DuodianJniLog);

        // Area is 1 by default and 2 when DrcomwsApplicationManager.mIsTestVersion is set. The
        // test flag passed to initDial comes from Application.IsTestVersion, which is a separate
        // flag.
        int area = 1;
        if (DrcomwsApplicationManager.mIsTestVersion) {
            area = 2;
        }

        InternalToolsDial.getInstance(mContext).initDial(area, Application.IsTestVersion);
        // The JNI dial log goes to the path LogfileTool builds from the DuodianJniLog name.
        InternalToolsDial.getInstance(mContext).writeDialLog(log_path);

        // From here on the singleton reports to this activity; onDestroy unregisters it.
        InternalToolsDial.getInstance(mContext).setProtalinfoListener(this);
        InternalToolsDial.getInstance(mContext).setStateChangeListener(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        LogDebug.i("jjj", "----------onResume---------");
        if (Application.isAppRunningForeground) {
            LogDebug.i("jjj", "----------isAppFromForeground---------");

            Application.isAppRunningForeground = false;
            LogDebug.i("jjj", "----------后台到前台 刷状态---------isFirstStartup=" + GlobalVariables.isFirstStartup);
            // Asks the dial singleton to query all network status again after the app comes back
            // to the foreground.
            InternalToolsDial.getInstance(mContext).getAllNetworkStatus();
            // The first foreground pass after startup only clears isFirstStartup; later passes
            // evaluate the network condition below.
            if (GlobalVariables.isFirstStartup) {
                GlobalVariables.isFirstStartup = false;
            } else {
                // Applies when the current network is not mobile and Wi-Fi is available or no
                // network is enabled.
                if (NetWorkUtil.getCurrentNetworkType(mContext) != NetWorkUtil.NetworkType.Mobile
                        && (NetWorkUtil.isWifiAvailable(mContext) || !NetWorkUtil.IsNetWorkEnable(mContext))) {
                    LogDebug.i("OnNetworkChange22", "reflashUIbyStatus");

                    // 需要关闭拉窗
                    if (isFromWiFiSetting && isWifiChanged) {
                        isNeedCloseDialLayout = true;
                    } else {
                        isNeedCloseDialLayout = false;
                    }
                    isFromWiFiSetting = false;
                    isWifiChanged = false;
                } else {
                    LogDebug.i("NetWorkUtil", "4g");
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogDebug.i("jjj", "----------onStop---------");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogDebug.i("jjj", "----------onRestart---------");

    }

    @Override
    protected void onDestroy() {
        AppMsgManager.setIsStarted(this);

        if (mGroupReceiver != null) {
            // Nulling after unregistering makes the later UnregisterReceiver call skip this
            // receiver; unregistering a receiver twice throws IllegalArgumentException.
            this.unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
        if (generalReceiver != null) {
            this.unregisterReceiver(generalReceiver);
            generalReceiver = null;
        }
        SysFluxManagement.getInstance().StopCountingRxFlux();
        UnregisterReceiver();
        InternalToolsDial.getInstance(mContext).unRegistListener(this);
        InternalToolsDial.getInstance(mContext).unRegistListener(this);
        InternalToolsDial.getInstance(mContext).Destory();
        super.onDestroy();
        // Ends the process, so static state such as NeedLogin and the GlobalVariables fields
        // starts fresh on the next launch.
        System.exit(0);

    }


    /**
     * Idempotent: does nothing once mGroupReceiver is null.
     */
    private void UnregisterReceiver() {

        if (mGroupReceiver != null) {
            this.unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
    }

    private void initReceiver() {
        // GroupReceiver's filter: app actions plus the system Wi-Fi state, network state and
        // date-change broadcasts. GroupReceiver handles only some of these actions; the rest reach
        // it and are ignored.
        mGroupReceiver = new GroupReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("lib.broadcastactions.MSGPAGEREFLASH");
        filter.addAction("lib.broadcastactions.CONNECTIVITY_ACTION");
        filter.addAction("lib.broadcastactions.BH_XINXIPAGE_SYNDATA");
        filter.addAction("lib.broadcastactions.BASE_SYNXINXIPANE_TIMEOUT");
        filter.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("lib.broadcastactions.MAINUIREFLASH_ACTION");
        filter.addAction("lib.broadcastactions.BASE_UPDATE_CREDIT");
        //多点认证失败
        filter.addAction("lib.broadcastactions.DUODIAN_AUTH_FAIL");
        filter.addAction("lib.broadcastactions.ALL_STASTARTUP");
        filter.addAction("base.Android.DrCOMWS.NEWVERSION");
        filter.addAction("base.Android.DrCOMWS.NEWVERSION_ERROECOED");
        //WIFI在线
        filter.addAction("lib.broadcastactions.BH_WIFIONLINE");
        //移动网络在线
        filter.addAction("lib.broadcastactions.BH_MOBILEONLINE");
        filter.addAction("lib.broadcastactions.BH_XINXIPAGE_SYNDATA_INBACKGROUND");
        filter.addAction("lib.broadcastactions.BH_XINXIPAGE_PRESYNDATA");
        filter.addAction("lib.broadcastactions.BH_XINXIPAGE_STOPSYNDATA");
        //退出应用
        filter.addAction("lib.broadcastactions.EXITAPP");
        //0点时间变化
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        //未读消息提醒
        filter.addAction("lib.broadcastactions.HAS_NEW_MSG");
        //未读系统消息
        filter.addAction("lib.broadcastactions.HAS_NEW_CENTER_MSG");
        // 未读反馈回复
        filter.addAction("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY");

        filter.addAction("lib.broadcastactions.NO_NEW_MSG");
        filter.addAction("lib.broadcastactions.NO_NEW_CENTER_MSG");
        filter.addAction("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");
        // Registered without a scheduler Handler, so onReceive runs on the main thread and can
        // touch the views directly.
        this.registerReceiver(mGroupReceiver, filter);

        // Second receiver. DUODIAN_AUTH_SUCCESSFUL is in both filters, so both receivers get that
        // broadcast.
        generalReceiver = new GeneralReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        filter1.addAction("lib.broadcastactions.BH_OFFLINE2ONLINE");
        filter1.addAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
        filter1.addAction("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE");
        filter1.addAction("lib.broadcastactions.BLACKLIST_UPDATE");
        filter1.addAction("lib.broadcastactions.OPEN_SPEED_SHARE");
        filter1.addAction("lib.broadcastactions.NEED_SECOND_AUTH");

        // Also listens for the system connectivity broadcast, which GroupReceiver's filter doesn't
        // include.
        filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(generalReceiver, filter1);
    }

    private class GroupReceiver extends BroadcastReceiver {
        /**
         * The whole body is inside one try, so an exception from any branch, such as a missing
         * extra, is printed and the broadcast is dropped.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String action = intent.getAction();
                if (action.equals("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL")) //多点认证成功
                {
                    LogDebug.i("hzy", "登录成功后刷新界面状态");
                    // Forces status 584 before refreshing, so reflashUIbyStatus takes the
                    // logged-in branch without waiting for a new status query.
                    DrcomwsApplicationManager.onlineInfo.statusType = 584;
                    LogDebug.i("guangao4loadXinxiPage", "哆点认证登录成功，检查更新广告");
                    Log.i("StatusUtil", "reflashUIbyStatus 登录成功");
                    reflashUIbyStatus(true);
                    // 检查新版本
                    getNewVersion();
                } else if (action.equals("lib.broadcastactions.MAINUIREFLASH_ACTION")) {
                    LogDebug.i("hzy", "reflashUIbyStatus:" + "start");
                } else if ("lib.broadcastactions.ALL_STASTARTUP".equals(action)) {
                    // Timestamp in whole seconds by integer division, e.g. 12,345 ms gives "12";
                    // also sends the login account, the current SSID and the SSO user name.
                    STAImmediaFactory.CreatEvent(STAImmediaFactory.Type.EVENT_STARTUP).Summit(new EventStartup(
                            String.valueOf(new Date().getTime() / 1000), DrcomwsApplicationManager.onlineInfo.loginAccount,
                            WifiToolManagement.getSSID(mContext), DrcomwsApplicationManager.mSSOUsername));
                } else if ("base.Android.DrCOMWS.NEWVERSION".equals(intent.getAction())) {
                } else if ("base.Android.DrCOMWS.NEWVERSION_ERROECOED".equals(intent
                        .getAction())) {
                    // A failed version query clears the global new-version flag.
                    GlobalVariables.isHasNewversion = false;
                } else if ("lib.broadcastactions.DUODIAN_AUTH_FAIL".equals(intent.getAction())) {
                    // getExtras can return null when the intent carries no extras; the outer catch
                    // then absorbs the exception.
                    Bundle bundle = intent.getExtras();
                    if (bundle.containsKey("DUODIAN_AUTH_FAIL_ACCOUNT")) {
                        bundle.getString("DUODIAN_AUTH_FAIL_ACCOUNT");
                    }
                } else if ("lib.broadcastactions.BH_WIFIONLINE".equals(intent.getAction())) {
                    // WIFI在线
                } else if ("lib.broadcastactions.EXITAPP".equals(intent
                        .getAction())) {
                    // Finishing the main activity leads to onDestroy, which ends the process.
                    finish();
                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null != parcelableExtra) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        NetworkInfo.State state = networkInfo.getState();

                        // Only the CONNECTING and DISCONNECTING states lead to a title update;
                        // CONNECTED and DISCONNECTED are ignored here.
                        if (state == NetworkInfo.State.CONNECTING) {
                            setTitlelogo(getString(R.string.app_name));
                        } else if (state == NetworkInfo.State.DISCONNECTING) {
                            setTitlelogo(getString(R.string.app_name));
                        }
                    }
                } else if (action.equals(Intent.ACTION_DATE_CHANGED)) {
                    //0点刷新自动认证
                    mAutoRequestManager.GO();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 申请位置权限
    private void queryLocationPermisson() {
        //如果版本<6.0，则直接跳过
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        //检测是否有位置服务权限
        PermissionsChecker mPermissionsChecker = PermissionsChecker.getInstance(mContext);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            // Tells PermissionsActivity whether this is the first request; the preference defaults
            // to true and onActivityResult sets it to false.
            PermissionsActivity.isFirstQuery = (boolean) SPUtils.get(mContext, "SP_KEY_LOCATION_PERMISSION", true);
            // Static tip text that PermissionsActivity shows with the request.
            PermissionsActivity.permissionTip = "哆点校园申请获取位置权限，允许后您可以查看连接Wi-Fi的名称。";
            startPermissionsActivity();
        }

    }

    private void startPermissionsActivity() {
        // The result comes back to onActivityResult under request code 11.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION_ACCESS_COARSE_LOCATION, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 is the location screen and 12 the storage screen; other codes, such as
        // the 0 from settings, fall through.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PERMISSION_ACCESS_COARSE_LOCATION) {

            // Recorded as asked whatever the outcome, so later requests are no longer treated as
            // the first.
            SPUtils.put(mContext, "SP_KEY_LOCATION_PERMISSION", false);
            // PermissionsActivity reports a grant as result code 0; the SSID label then goes back
            // to 18 dp and is refilled with the real SSID.
            if (resultCode == 0) { //允许了位置权限
                tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                //刷新状态
                SetSSIDToVisible();
            } else if (Build.VERSION.SDK_INT >= 23
                    && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                ToastUtil.makeText(mContext, "位置权限申请被拒绝，如需使用，请前往设置开启。", Toast.LENGTH_LONG).show();

            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Opens login after the storage request whatever the result, since the request tip
            // says refusing does not block authentication.
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("FROMMAINACTIVITY", 10);
            startActivity(intent);
        }
    }


    private void processExtraData() {
        Intent intent = getIntent();
        // getExtras returns null for an intent without extras; the null test comes before any
        // containsKey call.
        Bundle data = intent.getExtras();
        if (data != null && (data.containsKey(KEY_FROMPUSHUPDATA)
                || data.containsKey(KEY_FROMPUSHMSGCENTER)
                || data.containsKey(KEY_FROMPUSH_FEEDBACK)
                || data.containsKey(KEY_FROMPUSH_NET_NIAGNOSE))) {
        }
    }

    private void updateStatuUI() {
        // Installs a Handler on the static StatusUtil.mHandler, created on the thread running
        // onInitData so its messages are handled there. Message 0 carries a Wi-Fi status and 1 a
        // mobile one, each with "textmsg" and "imageid" in its bundle.
        StatusUtil.mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {//wifi
                    Bundle bundle = msg.getData();
                    String textStr = bundle.getString("textmsg");
                    int imageID = bundle.getInt("imageid");
                    // A Wi-Fi message updates the view only while the last rendered state was not
                    // mobile; otherwise it is logged and ignored.
                    if (!GlobalVariables.isMobileType) {
                        pull_tv_networkState.setText("");
                        IV_pull_WiFiicon.setBackgroundResource(imageID);
                        pull_tv_networkState.setText(textStr);
                    }
                    Log.i("StatusUtil", "handleMessage: " + textStr);
                } else if (msg.what == 1) {//4G,3G

                    Bundle bundle = msg.getData();
                    String textStr = bundle.getString("textmsg");
                    int imageID = bundle.getInt("imageid");
                    // A mobile message updates the view only while the last rendered state was
                    // mobile, then sets the SSID label to the carrier name string.
                    if (GlobalVariables.isMobileType) {
                        pull_tv_networkState.setText("");
                        IV_pull_WiFiicon.setBackgroundResource(imageID);
                        pull_tv_networkState.setText(textStr);
                        String temp = "";
                        if (mSimCardInfo == null) {
                            mSimCardInfo = new SIMCardInfo(mContext);
                            if (mSimCardInfo != null) {
                                temp = mSimCardInfo.getProvidersName();
                            }
                        } else {
                            temp = mSimCardInfo.getProvidersName();
                        }
                        // The SIM provider name picks one of three carrier strings; any other
                        // value, including an empty one, shows the generic data-network string.
                        if (SIMCardInfo.TYPE_GSM.equals(temp)) {
                            Log.i("hzy", "中国移动");
                            tv_SSID.setText(getString(R.string.data_zgydnetwork));
                        } else if (SIMCardInfo.TYPE_WCDMA.equals(temp)) {
                            Log.i("hzy", "中国联通");
                            tv_SSID.setText(getString(R.string.data_zgltnetwork));
                        } else if (SIMCardInfo.TYPE_CDMA.equals(temp)) {
                            Log.i("hzy", "中国电信");
                            tv_SSID.setText(getString(R.string.data_zgdxnetwork));
                        } else {
                            Log.i("hzy", "无法识别");
                            tv_SSID.setText(getString(R.string.data_network));
                        }
                        status_3G();
                        Log.i("StatusUtil", "handleMessage: " + textStr);
                    }

                }
                // Stops the loading animation for every message, including ones ignored by the
                // type checks and unknown what values.
                stopMainLoading();
            }
        };


    }

    /***
     * 状态管理，网络状态 ****
     **/
    private void reflashUIbyStatus(boolean isOnlineActivity) {
        // A 3712 status is dropped while a network change is still in progress, and also when
        // NetworkUtils still reports a connection, so the "no network" layout appears only once
        // the change has ended and the device is really disconnected.
        if (DrcomwsApplicationManager.onlineInfo.statusType == 3712) {
            if (!isWifiChangeEnd) {
                return;
            }
            if (NetworkUtils.isConnected(mContext)) {
                return;
            }
        }
        // The long permission hint is drawn at 16 dp and every other SSID text at 18 dp.
        if (!NullUtils.isNull(tv_SSID.getText().toString()) && tv_SSID.getText().toString().contains("获取Wi-Fi名称")) {
            tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        //判断网络状态是否变化
        if (onlineinfotype == DrcomwsApplicationManager.onlineInfo.statusType) {
            Log.i("StatusUtil", "网络未发生变化");
            if (animaition_main_Loading == null || !animaition_main_Loading.isRunning()) {
                Log.i("StatusUtil", "loading停了，返回");
                return;
            }
        }

        // Remembers the rendered status for the next duplicate check. The two global type flags
        // are reset, so only the branches that set them leave them true.
        onlineinfotype = DrcomwsApplicationManager.onlineInfo.statusType;
        GlobalVariables.isMobileType = false;
        // 接哆点环境
        GlobalVariables.isDuodianType = false;
        LogDebug.i("guangao4loadXinxiPage", "reflashUIbyStatus");
        // Every status that gets past the checks above ends the loading animation before its
        // layout is applied.
        stopMainLoading();
        LogDebug.i("quadafen2.0", "statusType:" + DrcomwsApplicationManager.onlineInfo.statusType);
        Log.i("StatusUtil", "哆点在线activity: " + isOnlineActivity);
        Log.i("StatusUtil", "statusType______: " + DrcomwsApplicationManager.onlineInfo.statusType);
        // Status codes not listed below change no layout, but still run the status-bar update and
        // the SSID hint check after the switch.
        switch (DrcomwsApplicationManager.onlineInfo.statusType) {

            // Branch commented as an IP abnormality: unknown-state layout, offline background and
            // a "换个Wi-Fi" button that opens Wi-Fi settings.
            case 2:                                                                     //IP异常
                Log.i("hzy", "取协议失败之可能是IP异常");
                NeedLogin = false;
                IsThirdOnile = false;
                Status_Unknown();
                errStr = "手机IP地址异常，请检查网络设置";
                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);
                pull_tv_networkState.setVisibility(View.VISIBLE);
                pull_tv_networkState.setVisibility(View.VISIBLE);
                pull_tv_networkState.setText(getString(R.string.main_networkStatus_notOk_pullReflash));
                btn_login_out.setVisibility(View.VISIBLE);
                btn_login_out.setText("换个Wi-Fi");
                break;
            // Same layout as the IP case, with the pull-to-refresh error text.
            case 576:                                                                   //哆点在线非正常网络状态
                LogDebug.i("hzy", "哆点在线非正常网络状态");
                NeedLogin = false;
                IsThirdOnile = false;
                Status_Unknown();
                errStr = getString(R.string.main_networkStatus_notOk_pullReflash);
                pull_tv_networkState.setVisibility(View.VISIBLE);
                pull_tv_networkState.setText("");
                pull_tv_networkState.setText(getString(R.string.main_networkStatus_notOk_pullReflash));
                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);
                btn_login_out.setVisibility(View.VISIBLE);
                btn_login_out.setText("换个Wi-Fi");
                break;
            // Both codes get the logged-in layout: time/flow row visible, the "注销" label that
            // onClick maps to Logout, and a welcome text that includes the login account.
            case 584:                                                                   //哆点在线
            case 585:
                LogDebug.i("hzy", "哆点在线");
                GlobalVariables.isDuodianType = true;
                NeedLogin = false;
                Status_Online();
                Status_Quadafen();
                btn_login_out.setText("注销");
                mLoginFlag = ButtonEvent.Logout;
                isHaveNotShowAuthGuiding = true;

                LogDebug.i("guangao4loadXinxiPage", "哆点在线");

                layout_login_time_flow.setVisibility(View.VISIBLE);
                layout_offline_bg.setVisibility(View.GONE);
                btn_login_out.setVisibility(View.VISIBLE);

                pull_tv_networkState.setText(DrcomwsApplicationManager.onlineInfo.loginAccount + "，欢迎接入，网络已连通");
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_duodian_in);

                break;
            // Three codes share the login-needed layout and the "登录" label. Login tells 1664 apart
            // and opens the authentication web page instead of LoginActivity.
            case 640:                                                                   //哆点离线
            case 2176:                                                                  //锐捷离线
            case 1664:                                                                  //第三方认证页面
                LogDebug.i("hzy", "哆点离线/锐捷离线");
                NeedLogin = true;
                GlobalVariables.isDuodianType = true;
                Status_Offline();
                Status_Quadafen();
                mLoginFlag = ButtonEvent.Login;
                isHaveNotShowConnectGuiding = true;
                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);

                btn_login_out.setVisibility(View.VISIBLE);
                pull_tv_networkState.setText("网络未连通");
                btn_login_out.setText("登录");
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_duodian_out);

                break;
            // Three codes share the connected-without-login layout. The button label becomes
            // "换个Wi-Fi", and Status_Third_online sets the icon and text, which are then set again
            // here.
            case 712:                                                                  //第三方在线
            case 1032:
            case 1608:
                LogDebug.i("hzy", "第三方在线/第三方（需认证）在线");
                IsThirdOnile = true;
                NeedLogin = false;
                Status_Third_online();
                if (!NullUtils.isNull(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
                    errStr = getString(R.string.main_connected_Network);
                }
                errStr = getString(R.string.main_connected_Network);

                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);
                pull_tv_networkState.setText("网络已连通");
                btn_login_out.setText("换个Wi-Fi");
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_third_online);
                break;
            // Shows the disconnected layout with the no-network icon and the pull-to-refresh text.
            case 1024:                                                                   //第三方离线
                LogDebug.i("hzy", "第三方离线");
                NeedLogin = false;
                IsThirdOnile = false;
                Status_Third_offline();
                errStr = getString(R.string.main_third_unNetwork);
                mLoginFlag = ButtonEvent.Setting;

                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_no_net);
                pull_tv_networkState.setVisibility(View.VISIBLE);
                pull_tv_networkState.setText(getString(R.string.main_networkStatus_notOk_pullReflash));
                break;
            // Same logged-in layout as 584/585, built with Status_Ruijie_Online, and a welcome
            // text with the account.
            case 2120:                                                                 //锐捷在线
                LogDebug.i("hzy", "锐捷在线");
                NeedLogin = false;
                Status_Ruijie_Online();
                Status_Quadafen();
                btn_login_out.setText("注销");
                mLoginFlag = ButtonEvent.Logout;
                isHaveNotShowAuthGuiding = true;
                layout_login_time_flow.setVisibility(View.VISIBLE);
                layout_offline_bg.setVisibility(View.GONE);
                btn_login_out.setVisibility(View.VISIBLE);

                pull_tv_networkState.setText(DrcomwsApplicationManager.onlineInfo.loginAccount + ",欢迎接入，网络已连通");
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_duodian_in);

                break;
            // No break: 2568 logs and then runs the whole 2632 mobile-data branch.
            case 2568://疑似数据网络
                Log.i("hzy", "疑似数据网络");
            case 2632:                                                                //手机网络
                // Marks the state as mobile, so later StatusUtil messages of type 1 are applied
                // and type 0 ones are ignored.
                GlobalVariables.isMobileType = true;
                Log.i("hzy", "234G网络");
                NeedLogin = false;

                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);
                pull_tv_networkState.setText("网络已连通");
                String temp = "";
                // Same carrier lookup as the StatusUtil handler, but this one also sets the
                // matching carrier icon.
                if (mSimCardInfo == null) {
                    mSimCardInfo = new SIMCardInfo(mContext);
                    if (mSimCardInfo != null) {
                        temp = mSimCardInfo.getProvidersName();
                    }
                } else {
                    temp = mSimCardInfo.getProvidersName();
                }
                if (SIMCardInfo.TYPE_GSM.equals(temp)) {
                    Log.i("hzy", "中国移动");
                    tv_SSID.setText(getString(R.string.data_zgydnetwork));
                    IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zgyd_sm);
                } else if (SIMCardInfo.TYPE_WCDMA.equals(temp)) {
                    Log.i("hzy", "中国联通");
                    tv_SSID.setText(getString(R.string.data_zgltnetwork));
                    IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zglt_sm);
                } else if (SIMCardInfo.TYPE_CDMA.equals(temp)) {
                    Log.i("hzy", "中国电信");
                    tv_SSID.setText(getString(R.string.data_zgdxnetwork));
                    IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zgdx_sm);
                } else {
                    Log.i("hzy", "无法识别");
                    tv_SSID.setText(getString(R.string.data_network));
                    IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_third_online);
                }
                // status_3G hides the main button and, on API 21+, may arm the Wi-Fi network
                // request.
                status_3G();
                if (isFirst_4g) {
                    getNewVersion();
                    isFirst_4g = false;
                }
                break;
            // Unstable-network layout, which OnFail selects for any failure code it doesn't
            // otherwise map.
            case 3584:                                                                   //网路不稳定
                Log.i("hzy", "网络不稳定");
                NeedLogin = false;
                IsThirdOnile = false;
                Status_Unknown();
                errStr = getString(R.string.main_networkStatus_notOk_pullReflash);
                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);
                pull_tv_networkState.setVisibility(View.VISIBLE);
                pull_tv_networkState.setText(getString(R.string.main_networkStatus_notOk_pullReflash));
                btn_login_out.setVisibility(View.VISIBLE);
                btn_login_out.setText("换个Wi-Fi");
                break;
            // Reaches this branch only after the 3712 checks at the top allowed it;
            // Status_NoNetwork sets the "连个Wi-Fi" label.
            case 3712:
                Log.i("hzy", "没任何网络");
                NeedLogin = false;
                layout_login_time_flow.setVisibility(View.GONE);
                layout_offline_bg.setVisibility(View.VISIBLE);
                Status_NoNetwork();
                break;
        }
        // Runs for every status that got past the early returns, so the status-bar icon follows
        // the rendered state.
        NotifyManagement.getInstance(mContext).showIconToStatusbar();
        // Reset after each render; onResume may set it to false again.
        isNeedCloseDialLayout = true;
        // "WLAN" is the placeholder SetSSIDToVisible uses when no SSID can be read. It is replaced
        // by the tappable permission hint when location permission is missing, and by the
        // location-switch hint otherwise.
        if ("WLAN".contentEquals(tv_SSID.getText())) {
            if (PermissionsChecker.getInstance(mContext).lacksPermissions(PERMISSIONS)) {
                tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv_SSID.setText("获取Wi-Fi名称需要位置权限，点击申请");
            } else {
                tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv_SSID.setText("无法获取Wi-Fi名称，请检查手机是否打开位置开关");
            }
        }
    }

    /***
     * 在线
     **/
    private void Status_Online() {
        menu_Layout.setVisibility(View.GONE);
        menu_speed.setVisibility(View.VISIBLE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        if (DrcomwsApplicationManager.onlineInfo.loginAccount == null || "".equals(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
        }

    }

    /***
     * 锐捷在线
     **/
    private void Status_Ruijie_Online() {
        menu_Layout.setVisibility(View.GONE);
        menu_speed.setVisibility(View.VISIBLE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        if (DrcomwsApplicationManager.onlineInfo.loginAccount == null || "".equals(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
        }

    }

    /***
     * 离线
     **/
    private void Status_Offline() {
        btn_login_out.setVisibility(View.VISIBLE);
        menu_Layout.setVisibility(View.GONE);
        btn_login_out.setVisibility(View.VISIBLE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_speed.setVisibility(View.GONE);
        menu_help.setVisibility(View.VISIBLE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setClickable(true);
        menu_Layout.setVisibility(View.GONE);
    }

    /***
     * 离线-无效ip
     **/
    private void Status_Offline_Invalidip() {
        menu_Layout.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_speed.setVisibility(View.GONE);
        menu_help.setVisibility(View.VISIBLE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setText(R.string.main_Network_invalidip);
        menu_Layout.setVisibility(View.GONE);
    }

    /***
     * 使用流量
     **/
    private void status_3G() {
        btn_login_out.setVisibility(View.GONE);
        tv_SSID.setVisibility(View.VISIBLE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_Layout.setVisibility(View.GONE);
        menu_speed.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 21) {
            requestWithWifi();
        }
    }

    /**
     * Shows the current SSID, or "WLAN" when it comes back null or empty; reflashUIbyStatus later
     * swaps "WLAN" for a permission or location hint.
     */
    private void SetSSIDToVisible() {

        tv_SSID.setVisibility(View.VISIBLE);
        String SSID = WifiToolManagement.getSSID(mContext);
        if (SSID == null || SSID.length() == 0) {
            SSID = "WLAN";
        }
        tv_SSID.setText(SSID);
    }

    /***
     * 通用
     **/
    private void Status_Quadafen() {
        btn_login_out.setVisibility(View.VISIBLE);

        SetSSIDToVisible();
        tv_SSID.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_SSID.setCompoundDrawablePadding(0);

        IV_pull_WiFiicon.setVisibility(View.VISIBLE);

        pull_tv_networkState.setVisibility(View.VISIBLE);

    }

    /***
     * 第三方在线
     **/
    private void Status_Third_online() {
        btn_login_out.setVisibility(View.VISIBLE);

        menu_Layout.setVisibility(View.GONE);
        menu_speed.setVisibility(View.VISIBLE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        IV_pull_WiFiicon.setVisibility(View.VISIBLE);

        pull_tv_networkState.setVisibility(View.VISIBLE);

        SetSSIDToVisible();
        tv_SSID.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_SSID.setCompoundDrawablePadding(0);
        pull_tv_networkState.setText("第三方，网络已连通");
        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_third_online);
    }

    /***
     * 第三方离线
     **/
    private void Status_Third_offline() {
        btn_login_out.setVisibility(View.VISIBLE);

        menu_Layout.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.VISIBLE);

        IV_pull_WiFiicon.setVisibility(View.VISIBLE);

        pull_tv_networkState.setVisibility(View.VISIBLE);

        mLoginFlag = ButtonEvent.Setting;

        SetSSIDToVisible();
        tv_SSID.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_SSID.setCompoundDrawablePadding(0);
        pull_tv_networkState.setClickable(false);
        pull_tv_networkState.setText(getString(R.string.main_third_unNetwork));
        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_no_net);
    }

    /***
     * 无网络
     **/
    private void Status_NoNetwork() {
        btn_login_out.setVisibility(View.VISIBLE);
        btn_login_out.setText("连个Wi-Fi");

        tv_SSID.setVisibility(View.VISIBLE);
        tv_SSID.setText(R.string.notany_network);
        tv_SSID.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_SSID.setCompoundDrawablePadding(0);
        mLoginFlag = ButtonEvent.Setting;
        menu_Layout.setVisibility(View.GONE);

        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_ic_no_net);
        pull_tv_networkState.setText("请连接哆点热点");
    }

    /***
     * 未知状态
     **/
    private void Status_Unknown() {
        menu_Layout.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        String ssid = WifiToolManagement.getSSID(mContext);
        if (ssid.equals("")) {
            tv_SSID.setVisibility(View.GONE);
        } else {
            tv_SSID.setVisibility(View.VISIBLE);

            tv_SSID.setText(ssid);
            tv_SSID.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_SSID.setCompoundDrawablePadding(0);
        }


        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setText("");

        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_duodianu_nconn);
    }

    /***
     * 网络初始化状态
     */
    private void status_Init() {
        btn_login_out.setVisibility(View.GONE);
        menu_Layout.setVisibility(View.GONE);

        pull_tv_networkState.setVisibility(View.VISIBLE);

        pull_tv_networkState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        pull_tv_networkState.setCompoundDrawablePadding(0);
        pull_tv_networkState.setText(R.string.checknetworking);
        if (!"".equals(WifiToolManagement.getSSID(mContext))) {
            SetSSIDToVisible();
            tv_SSID.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_SSID.setCompoundDrawablePadding(0);
        } else {
            tv_SSID.setVisibility(View.GONE);
        }
        mLoginFlag = ButtonEvent.Setting;

        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        // main_loading must be an animation-list drawable, because the next lines cast the
        // background to AnimationDrawable.
        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_loading);
        // stopMainLoading nulls the reference once the animation has stopped, so the next init
        // reads the background set just above.
        if (animaition_main_Loading == null) {
            Log.i("hzy", "animaition_main_Loading == null");
            animaition_main_Loading = (AnimationDrawable) IV_pull_WiFiicon.getBackground();
        }

        // Started only if not already running, so repeated status_Init calls don't restart the
        // animation.
        if (!animaition_main_Loading.isRunning()) {
            Log.i("hzy", "main_Loading启动----------------");
            animaition_main_Loading.start();
        }

    }

    @Override
    public WindowManager getWindowManager() {
        return super.getWindowManager();
    }

    @Override
    public void ShowLoadingDialog() {
        // Delegates to BaseActivity; Logout calls it to cover the asynchronous logout.
        super.ShowLoadingDialog();
    }

    /**
     * 停止动画
     */
    private void stopMainLoading() {
        // Acts only on a running animation. If the animation exists but is not running, the
        // reference is kept and status_Init reuses it without reading the background again.
        if (animaition_main_Loading != null) {
            if (animaition_main_Loading.isRunning()) {
                animaition_main_Loading.stop();
                // 清空原有的动画
                IV_pull_WiFiicon.clearAnimation();
                // Nulling the reference makes later isRunning checks treat the loading state as
                // over.
                animaition_main_Loading = null;
                Log.i("hzy", "main_Loading回收----------------");
            }
        }
    }

    /**
     * 登录
     ***/
    private void Login() {
        //第三方认证页面：跳转到对应的认证页
        if (DrcomwsApplicationManager.onlineInfo.statusType == 1664) {
            LogDebug.i("quadafen2.0", "第三方认证页面" + DrcomwsApplicationManager.gAuthProtocolInfo.feature.weburl);
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.quanovex.duodianbase.Activity.webview.WebviewOptActivity");
            intent.putExtra("KEY_URL", DrcomwsApplicationManager.gAuthProtocolInfo.feature.weburl);
            intent.putExtra("KEY_TITLE_SHOWSHARE", false);
            startActivity(intent);
        } else {
            // The storage permission is asked at most once: the preference defaults to true and is
            // set to false before the request. A later tap therefore goes straight to
            // LoginActivity, and a tap during the request goes there through onActivityResult code
            // 12.
            if ((boolean) SPUtils.get(mContext, "SP_KEY_STORE_PERMISSION", true)
                    && PermissionsChecker.getInstance(mContext).lacksPermissions(STORE_PERMISSIONS)) {
                SPUtils.put(mContext, "SP_KEY_STORE_PERMISSION", false);
                PermissionsActivity.permissionTip = "哆点校园申请使用存储权限，用于保存配置文件，授权后可以提高网络识别效率，不授权不影响认证功能正常使用。";
                PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION,
                        STORE_PERMISSIONS);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("FROMMAINACTIVITY", 10);
                startActivity(intent);
            }
        }

    }

    /***
     * 注销
     **/
    public void Logout() {


        // Confirmation dialog; the actual logout runs only from its OK button, and outside touches
        // don't close it.
        final Dialog lDialog = new Dialog(mContext, R.style.myMarkDialog);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.msg_dialog);
        lDialog.setCanceledOnTouchOutside(false);
        ((TextView) lDialog.findViewById(R.id.tv_dialog_title)).setText("退出登录");
        if (DrcomwsApplicationManager.onlineInfo.loginAccount != null && !"".equals(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
            ((TextView) lDialog.findViewById(R.id.tv_dialog_msg)).setText("确认退出登录哆点Dr.COM? 注销后不能上网哦！");
        } else {
            ((TextView) lDialog.findViewById(R.id.tv_dialog_msg)).setText("确认退出登录哆点Dr.COM? 注销后不能上网哦！");
        }
        Button btnOk = (Button) lDialog.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) lDialog.findViewById(R.id.btn_cancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK shows the loading dialog and starts the asynchronous logout. The confirmation
                // is dismissed right away, without waiting for the result.
                ShowLoadingDialog();

                InternalToolsDial.getInstance(mContext).logout(new onLogoutListener() {
                    @Override
                    public void onSuccess() {
                        // On success the offline state is saved for the portal, and status 640 is
                        // forced so the refresh shows the login-needed layout with the "登录"
                        // button.
                        UnusualOffLineChecker.saveCurrentOnlineStatus(mContext, false, GlobalVariables.Portalid_ID, true);
                        HideLoadingDialog();
                        DrcomwsApplicationManager.onlineInfo.statusType = 640;
                        Log.i("StatusUtil", "reflashUIbyStatus 注销成功");
                        reflashUIbyStatus(false);
                    }

                    @Override
                    public void onFail(int code) {
                        // On failure the status is left as it was and only a toast is shown.
                        HideLoadingDialog();
                        ToastUtil.makeText(mContext, getString(R.string.logout_fail), Toast.LENGTH_LONG).show();
                    }
                });

                lDialog.dismiss();
                // Set as soon as OK is pressed, whatever the outcome; OnAuthResult and
                // OnStateChange copy loginType into each new OnlineInfo, so it persists.
                DrcomwsApplicationManager.onlineInfo.loginType = 1;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lDialog.dismiss();
            }
        });

        lDialog.show();
    }

    /**
     * 通过反射设置WebView配置回调中的WindowManager
     **/
    public void setConfigCallback(WindowManager windowManager) {
        // Walks WebView.mWebViewCore, then mBrowserFrame, then the static sConfigCallback, and
        // points that callback's mWindowManager at the given manager. If any field in the chain is
        // missing, getDeclaredField throws, the exception is swallowed, and the call has no
        // effect.
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            // sConfigCallback is static, so it is read with a null receiver; if it hasn't been
            // created yet, nothing is replaced.
            Object configCallback = field.get(null);

            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }

    /***
     * 显示主界面动画
     ***/
    private synchronized void showMainLoading() {
        LogDebug.i("hzy", "显示LOADING动画");
        runOnUiThread(new Runnable() {
            public void run() {
                LogDebug.i("hzy", "刷新界面显示loading-----");

                status_Init();

            }
        });
    }

    /**
     * 成功
     ***/
    @Override
    public void OnAuthResult(AuthProtocolInfo authProtocolInfo) {
        // Flow is in KB. When its unit is KB only the converted text is shown; otherwise the raw
        // count is appended, as in <converted>(2048KB). Unparseable input throws and the old text
        // stays.
        try {
            final FlowConverter.Type flowunit = FlowConverter.getFlowUnit(Float.valueOf(authProtocolInfo.OnlineInfo.flow));
            if (flowunit == FlowConverter.Type.KB) {
                tv_used_flow.setText(FlowConverter.Convert(authProtocolInfo.OnlineInfo.flow));
            } else {
                tv_used_flow.setText(FlowConverter.Convert(authProtocolInfo.OnlineInfo.flow) + "(" + authProtocolInfo.OnlineInfo.flow + "KB)");
            }
            tv_login_period.setText(DateTimeUtil.minConvertDayHourMin(authProtocolInfo.OnlineInfo.time));
        } catch (Exception e) {

        }

        // The portal's school name is stored and passed to setTitlelogo.
        mPortalSchoolname = authProtocolInfo.schoolinfo.portalname;
        setTitlelogo(mPortalSchoolname);

        GlobalVariables.Portalid_ID = authProtocolInfo.schoolinfo.portalid;
        GlobalVariables.carrier = authProtocolInfo.carrier;
        int statusType = DrcomwsApplicationManager.onlineInfo.netstatus;
        LogDebug.i("OnNetworkChange22", "OnAuthResult ");
        LogDebug.i("hzy", "取协议广播2(真正回调) 通知界面 回调成功: " + authProtocolInfo.OnlineInfo.statusType);
        LogDebug.i("guangao4loadXinxiPage", "取协议成功:statusType= " + authProtocolInfo.OnlineInfo.statusType);
        LogDebug.i("netstatusjs", "取协议成功:statusType= " + authProtocolInfo.OnlineInfo.statusType);
        // Stores the whole protocol globally; Login and getPortalloginParam read its feature,
        // schoolinfo and authenv fields later.
        DrcomwsApplicationManager.gAuthProtocolInfo = authProtocolInfo;
        // 保留当前的登录方式
        authProtocolInfo.OnlineInfo.loginType = DrcomwsApplicationManager.onlineInfo.loginType;
        DrcomwsApplicationManager.onlineInfo = authProtocolInfo.OnlineInfo;
        GlobalVariables.Portalid_ID = authProtocolInfo.schoolinfo.portalid;
        LogDebug.i("SsoPortalidInfo", "取协议成功portalid = " + authProtocolInfo.schoolinfo.portalid);

        // 发送网络变化结束广播
        if (isEnableNetBroadcast) {
            isEnableNetBroadcast = false;
            sendBroadcast(new Intent("lib.broadcastactions.NETWORK_CHANGE_END"));
            LogDebug.i("netstatusjs", "发送网络变化结束广播=取状态成功");
        }

        LogDebug.i("hotActive", "authProtocolInfo.schoolinfo.portalid=" + authProtocolInfo.schoolinfo.portalid);

        LogDebug.i("guangao4loadXinxiPage", "isNeedCloseDialLayout= " + isNeedCloseDialLayout);
        Log.i("StatusUtil", "reflashUIbyStatus 取协议成功");
        LogDebug.i("guangao", "取协议成功portalid=" + authProtocolInfo.schoolinfo.portalid);

        // Status 640 with a saved auto-login user for this SSID opens LoginActivity and skips the
        // refresh; every other result refreshes the UI.
        UserInfo userInfo = LoginManagement.getLastUserinfoBySSID(NetStatusTool.getSSID(mContext));
        if (authProtocolInfo.OnlineInfo.statusType == 640
                && userInfo != null && userInfo.isAutoLogin()) {
            LogDebug.i("return_id", "更新用户名对应的ssid记录为第一条方便自动登陆---isAutoLogin：" + userInfo.getUserName() + "," + userInfo.isAutoLogin());
            Intent intent = new Intent();
            intent.setClass(PullLayoutActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            reflashUIbyStatus(true);
        }

        // These three statuses trigger an update check, which is still limited to one per 24
        // hours.
        if (authProtocolInfo.OnlineInfo.statusType == 1032
                || authProtocolInfo.OnlineInfo.statusType == 584
                || authProtocolInfo.OnlineInfo.statusType == 2632) {
            getNewVersion();
        }
    }

    @Override
    public void OnFail(int code) {
        LogDebug.i("hzy", "取协议广播 通知界面 失败: " + code);

        if (code == 2632) {
            DrcomwsApplicationManager.onlineInfo.statusType = 2632;
        } else {
            if (code == 2) {
                DrcomwsApplicationManager.onlineInfo.statusType = 2;
            } else {
                if (code == 3712) {
                    if (isMobileNet()) {
                        Log.i("hzy", "移动网络啊");
                        DrcomwsApplicationManager.onlineInfo.statusType = 2632;
                    } else {
                        DrcomwsApplicationManager.onlineInfo.statusType = 3712;
                    }
                } else {
                    DrcomwsApplicationManager.onlineInfo.statusType = 3584;
                }
            }
        }
        Log.i("StatusUtil", "reflashUIbyStatus 取协议失败");

        reflashUIbyStatus(true);
    }

    /**
     * 根据WiFi是否可用及是否有网络，判断当前是否为移动网络
     */
    private boolean isMobileNet() {
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        DrWifiToolManagement.getInstance(mContext);
        String SSID = DrWifiToolManagement.getCurrentSSID(mContext);
        // 关闭WIFI
        if (!wm.isWifiEnabled() || wm.getWifiState() == WifiManager.WIFI_STATE_UNKNOWN || SSID == null || SSID.contains("null") || SSID.contains("0x") || "".equals(SSID)) {
            Log.i("hzy", "WifiUnabled");
            // 判断是否连接任何网络
            if (!DrNetWorkUtil.IsNetWorkEnable(mContext)) {
                Log.i("hzy", "未连接任何网络");
            } else {
                Log.i("hzy", "2G/3G/4G网络");
                return true;
            }
        }
        return false;
    }

    /**
     * 网络状态切换开始
     */
    @Override
    public void OnNetworkChangeStart() {
        LogDebug.i("OnNetworkChange22", "OnNetworkChangeStart");
        if (animaition_main_Loading != null) {
            if (animaition_main_Loading.isRunning()) {
                return;
            }
        }
        // Marks a change in progress, which blocks OnStateChange and requestWithWifi, and arms the
        // NETWORK_CHANGE_END broadcast for the next OnAuthResult.
        isWifiChanging = true;
        isWifiChangeEnd = false;
        isFirst = true;
        isFromWiFiSetting = true;
        isEnableNetBroadcast = true;
        showMainLoading();

    }

    /**
     * 网络切换完毕
     *
     * @param networkType
     */
    @Override
    public void OnNetworkChangeEnd(DrNetWorkUtil.NetworkType networkType) {
        // Ends the change window and records that a change happened, which onResume reads.
        isWifiChanging = false;
        isWifiChangeEnd = true;
        GlobalVariables.isNeedUploadIncorrectEvent = true;
        LogDebug.i("OnNetworkChange22", "OnNetworkChangeEnd networkType=" + networkType);
        isWifiChanged = true;
        // Wi-Fi re-arms the state broadcasts, and every Wi-Fi end except the first after launch
        // refreshes the UI.
        if (networkType == DrNetWorkUtil.NetworkType.WiFi) {
            isWiFiChage = true;
            if (isFirstWifiChangeEnd) {
                isFirstWifiChangeEnd = false;
            } else {
                Log.i("StatusUtil", "reflashUIbyStatus WiFi切换结束--WiFi");
                reflashUIbyStatus(true);
            }

        } else if (networkType == DrNetWorkUtil.NetworkType.Mobile) {
            LogDebug.i("hzy", "OnNetworkChangeEnd Mobile");
            setTitlelogo("哆点IPv6助手");
            // Mobile forces status 2632 as online and refreshes. The isFirst block only logs, so
            // every mobile end refreshes.
            DrcomwsApplicationManager.onlineInfo.statusType = 2632;
            DrcomwsApplicationManager.onlineInfo.isOnline = true;
            if (isFirst) {
                isFirst = false;
                Log.i("StatusUtil", "reflashUIbyStatus WiFi切换结束--Mobile");
            }
            reflashUIbyStatus(true);
            LogDebug.i("guangao4loadXinxiPage", "OnNetworkChangeEnd手机网******loadXinxiPage(true)");


        } else if (networkType == DrNetWorkUtil.NetworkType.NotNet) {
            LogDebug.i("hzy", "OnNetworkChangeEnd NotNet");
            setTitlelogo("哆点IPv6助手");
            // No network and airplane mode both force 3712 offline. reflashUIbyStatus then draws
            // the no-network layout only if NetworkUtils also reports no connection.
            DrcomwsApplicationManager.onlineInfo.statusType = 3712;
            DrcomwsApplicationManager.onlineInfo.isOnline = false;
            Log.i("StatusUtil", "reflashUIbyStatus WiFi切换结束--NoNet");
            reflashUIbyStatus(false);
            LogDebug.i("guangao4loadXinxiPage", "OnNetworkChangeEnd没连接网络******loadXinxiPage(false)");

        } else if (networkType == DrNetWorkUtil.NetworkType.AirplaneMode) {
            LogDebug.i("hzy", "OnNetworkChangeEnd AirplaneMode");
            DrcomwsApplicationManager.onlineInfo.statusType = 3712;
            DrcomwsApplicationManager.onlineInfo.isOnline = false;
            Log.i("StatusUtil", "reflashUIbyStatus WiFi切换结束--飞行模式");
            reflashUIbyStatus(false);
            LogDebug.i("guangao4loadXinxiPage", "OnNetworkChangeEnd飞行模式******loadXinxiPage(flase)");
        }
    }

    /***
     * 状态改变获取监听
     */
    @Override
    public void OnStateChange(OnlineInfo onlineInfo) {
        // Flow and time update for every state outside a network change, even when the status is
        // the same as the last one rendered.
        LogDebug.i("hzy", "OnStateChange");
        if (isWifiChanging) {
            LogDebug.i("hzy", "OnStateChange:isWifiChanging");
            return;
        }
        try {
            //刷新流量信息
            final FlowConverter.Type flowunit = FlowConverter.getFlowUnit(Float.valueOf(onlineInfo.flow));
            if (flowunit == FlowConverter.Type.KB) {
                tv_used_flow.setText(FlowConverter.Convert(onlineInfo.flow));

            } else {
                tv_used_flow.setText(FlowConverter.Convert(onlineInfo.flow) + "(" + onlineInfo.flow + "KB)");
            }
            tv_login_period.setText(DateTimeUtil.minConvertDayHourMin(onlineInfo.time));
        } catch (Exception e) {

        }
        // The same status as the last one rendered changes nothing more.
        if (onlineinfotype == onlineInfo.statusType) {
            Log.i("StatusUtil", "OnStateChange 网络未变");
            return;
        }

        // A logged-in status without an account is dropped, so the welcome text is never built
        // from an empty account.
        if ((onlineInfo.statusType == 584
                || onlineInfo.statusType == 585)
                && (onlineInfo.loginAccount == null || "".equals(onlineInfo.loginAccount))) {
            Log.i("StatusUtil", "OnStateChange 哆点在线账号为空");
            return;
        }
        // Same loginType carry-over as in OnAuthResult before the global OnlineInfo is replaced.
        onlineInfo.loginType = DrcomwsApplicationManager.onlineInfo.loginType;
        DrcomwsApplicationManager.onlineInfo = onlineInfo;
        // The first state after a Wi-Fi change sends the online broadcasts only if it is online,
        // and disarms either way.
        if (isWiFiChage) {
            if (onlineInfo.isOnline) {
                sendBroadcast(new Intent("lib.broadcastactions.REFRESH_STATE_ONLINE"));
                sendBroadcast(new Intent("lib.broadcastactions.BH_WIFIONLINE"));
            }
            isWiFiChage = false;
        }
        LogDebug.i("guangao4loadXinxiPage", "OnStateChange reflashUIbyStatus");
        Log.i("StatusUtil", "reflashUIbyStatus onstatechage");
        reflashUIbyStatus(true);
        // Sends BH_OFFLINE2ONLINE only on the offline-to-online edge, for example offline, online,
        // online sends it once; generalReceiver listens for that action.
        if (!isOnline) {
            if (onlineInfo.isOnline) {
                isOnline = true;
                sendBroadcast(new Intent("lib.broadcastactions.BH_OFFLINE2ONLINE"));
            }
        } else {
            if (!onlineInfo.isOnline) {
                isOnline = false;
            }
        }

    }


    /**
     * Builds the key/value list for a portal login event. When isDuodianAuthSuccess is false,
     * account must hold at least one element, or account[0] throws. gAuthProtocolInfo must already
     * be set by OnAuthResult.
     */
    private List<KeyValueMap> getPortalloginParam(boolean isDuodianAuthSuccess, String... account) {
        // 参数
        List<KeyValueMap> params = new ArrayList<>();
        if (isDuodianAuthSuccess) {
            params.add(new KeyValueMap("portalaccount", DrcomwsApplicationManager.mUserInfo.getUserName()));
        } else {
            params.add(new KeyValueMap("portalaccount", account[0]));
        }
        params.add(new KeyValueMap("ssid", WifiToolManagement.getSSID(mContext)));
        params.add(new KeyValueMap("bssid", WifiToolManagement.getBSSID(mContext)));
        params.add(new KeyValueMap("portalid", DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid));
        // ts is whole seconds since the epoch, from the millisecond time divided by 1000.
        params.add(new KeyValueMap("ts", String.valueOf(new Date().getTime() / 1000)));
        params.add(new KeyValueMap("result", TypeConvertUtil.booleanToIntString(isDuodianAuthSuccess)));
        params.add(new KeyValueMap("type", String.valueOf(DrcomwsApplicationManager.onlineInfo.loginType)));
        // 经度值
        String longitude = GlobalVariables.longitude;
        // 纬度值
        String latitude = GlobalVariables.latitude;
        // DHCPServer
        String dhcpServer = WifiToolManagement.long2ip(WifiToolManagement.getDhcpInfo(mContext).serverAddress);

        // DNS信息
        String dns = "";
        String dns1 = WifiToolManagement.getDNS(mContext);
        String dns2 = WifiToolManagement.getDNS2(mContext);
        // Example: DNS values "a" and "b" give "a,b", only "a" gives "a", and neither gives "".
        if (!NullUtils.isNull(dns1) && !NullUtils.isNull(dns2)) {
            dns = dns1 + "," + dns2;
        } else if (!NullUtils.isNull(dns1) && NullUtils.isNull(dns2)) {
            dns = dns1;
        } else if (NullUtils.isNull(dns1) && !NullUtils.isNull(dns2)) {
            dns = dns2;
        }

        // 设备IP
        String deviceip = WifiToolManagement.getIpAddress(mContext);
        // 当前信号强度
        String rssi = WifiToolManagement.getWifiRssi(mContext);
        // 网关地址
        String gateway = WifiToolManagement.getGateway(mContext);
        // 运营商运营模式信息
        String carrierJson = "";
        if (GlobalVariables.carrier != null) {
            // The carrier object is sent as Gson JSON, or as "" when there is none.
            carrierJson = new Gson().toJson(GlobalVariables.carrier);
        }

        // 认证环境网关地址
        String thridUrl = DrcomwsApplicationManager.gAuthProtocolInfo.authenv.gateway;
        // Each optional value is sent as "" instead of null, so every key is always present in the
        // list.
        params.add(new KeyValueMap("longitude", NullUtils.isNull(longitude) ? "" : longitude));
        params.add(new KeyValueMap("latitude", NullUtils.isNull(latitude) ? "" : latitude));
        params.add(new KeyValueMap("dhcp", NullUtils.isNull(dhcpServer) ? "" : dhcpServer));
        params.add(new KeyValueMap("dns", NullUtils.isNull(dns) ? "" : dns));
        params.add(new KeyValueMap("deviceip", NullUtils.isNull(deviceip) ? "" : deviceip));
        params.add(new KeyValueMap("rssi", NullUtils.isNull(rssi) ? "" : rssi));
        params.add(new KeyValueMap("gateway", NullUtils.isNull(gateway) ? "" : gateway));
        params.add(new KeyValueMap("carrier", NullUtils.isNull(carrierJson) ? "" : carrierJson));
        params.add(new KeyValueMap("2166ip", NullUtils.isNull(thridUrl) ? "" : thridUrl));

        LogDebug.i("统计", "latitude:" + latitude);
        LogDebug.i("统计", "longitude:" + longitude);
        LogDebug.i("统计", "dhcp:" + dhcpServer);
        LogDebug.i("统计", "dns:" + dns);
        LogDebug.i("统计", "deviceip:" + deviceip);
        LogDebug.i("统计", "rssi:" + rssi);
        LogDebug.i("统计", "gateway:" + gateway);
        LogDebug.i("统计", "carrier:" + carrierJson);
        LogDebug.i("统计", "2166ip:" + thridUrl);
        LogDebug.i("统计", "params:" + params.toString());
        LogDebug.i("统计", "认证登录事件 STA: portalid:" + DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
        return params;
    }


    /**
     * Time of the last back press that showed the exit toast; zero before the first one.
     */
    private long prePressBackTime;

    // 双击退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is intercepted. Example: first press at t shows the
        // toast; a press at t+1500 ms goes to super and leaves, while a press at t+2500 ms shows
        // the toast again and restarts the window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - prePressBackTime < 2000) {
                    return super.dispatchKeyEvent(event);
                } else {
                    Toast.makeText(this, "再按一次返回键退出哆点校园", Toast.LENGTH_SHORT).show();
                    prePressBackTime = System.currentTimeMillis();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /***
     * STA Summit启动
     */
    private void STASummitStartup() {
        // GroupReceiver handles this action and submits the startup statistics event.
        sendBroadcast(new Intent("lib.broadcastactions.ALL_STASTARTUP"));
    }

    /***检查升级***/

    public void getNewVersion() {
        // Limits checks to one per 86,400,000 ms (24 hours). The time is saved before the request,
        // so a failed request also blocks checks until the next day.
        long lastTime = (long) SPUtils.get(this, "CHECK_UPDATE_TIME", 0l);

        if (System.currentTimeMillis() - lastTime < 24 * 60 * 60 * 1000) {
            return;
        }

        SPUtils.put(this, "CHECK_UPDATE_TIME", System.currentTimeMillis());

        String account = DrcomwsApplicationManager.onlineInfo.loginAccount;
        if (NullUtils.isNull(account)) {
            account = "";
        }
        // The request runs on the I/O scheduler and its result is delivered on the main thread, so
        // the dialog below can be shown directly.
        RetrofitUtils4Update.getInstance(mContext).getAppUpdateInfo("com.quadafen.DuoDianSchool", account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppUpdateResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final AppUpdateResult t) {
                        // An empty new-version field means no update; a prompt appears only when
                        // the server's version compares greater than the hard-coded version.
                        if (TextUtils.isEmpty(t.getResult().getNewversion())) {
                            return;
                        }
                        if (StringUtils.compareVersion(t.getResult().getNewversion(), "1.7.8") > 0) {

                            MyDialog.showOK_Cancel(mContext, t.getResult().getUpdatetitle(), t.getResult().getUpdatecontent(),
                                    new MyDialog.OnDialogBtnClickCallback() {

                                        @Override
                                        public void onCallback() {
                                            try {
                                                // getExternalFilesDir can return null when storage
                                                // is unavailable; the exception is swallowed and no
                                                // download starts.
                                                File parentFile = mContext.getExternalFilesDir("");
                                                final File file = new File(parentFile.getAbsolutePath(), t.getResult().getAppname() + t.getResult().getNewversion() + ".apk");
                                                // Kept in the field because the completed callback
                                                // opens the file through it. An APK that already
                                                // exists under this name is opened without
                                                // downloading again.
                                                path = file.getAbsolutePath();
                                                Log.i("FileDownloader", "onCallback: path= " + path);
                                                if (file.exists()) {
                                                    FileUtils.openFile(mContext, new File(path));
                                                } else {
                                                    showProgressDialog();
                                                    FileDownloader.getImpl().create(t.getResult().getDownloadurl())
                                                            .setPath(path)
                                                            .setListener(new FileDownloadListener() {
                                                                @Override
                                                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                                }

                                                                @Override
                                                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                                    // progress reports bytes so far; connected sets the
                                                                    // maximum to the total size so the bar's scale
                                                                    // matches.
                                                                    setCurrentProgress(soFarBytes);
                                                                }

                                                                @Override
                                                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                                                    setMaxProgress(totalBytes);
                                                                }

                                                                @Override
                                                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                                }

                                                                @Override
                                                                protected void completed(BaseDownloadTask task) {
                                                                    // On completion the dialog closes and the APK is
                                                                    // opened. error and warn only close the dialog.
                                                                    hideProgressDialog();
                                                                    FileUtils.openFile(mContext, new File(path));
                                                                }

                                                                @Override
                                                                protected void error(BaseDownloadTask task, Throwable e) {
                                                                    hideProgressDialog();
                                                                }

                                                                @Override
                                                                protected void warn(BaseDownloadTask task) {
                                                                    hideProgressDialog();
                                                                }
                                                            }).start();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }, null);
                        }
                    }
                });
    }

    /***
     * 数据网络下请求WiFi网络，WiFi可用时提示关闭数据网络
     */
    private void requestWithWifi() {

        // Arms the Wi-Fi availability request only when Wi-Fi is enabled, no warning dialog is
        // open and no network change is in progress.
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(WIFI_SERVICE);
        boolean isWifiEnable = (mWifiManager != null && mWifiManager.isWifiEnabled());

        LogDebug.i("hzy", "requestWithWifi:" + isWifiEnable);

        if (isNoticeDialogShowing || isWifiChanging) {
            return;
        }
        if (!isWifiEnable) {
            return;
        }
        try {
            LogDebug.i("hzy", "Requesting TRANSPORT_WIFI network connectivity...");
            // Armed before the request, so the next onAvailable is allowed to check whether to
            // show the data-network warning.
            isNeedShowTips = true;
            if (Build.VERSION.SDK_INT >= 21) {
                connectivityManager.requestNetwork(request, networkCallback);
            }
        } catch (Exception e) {

        }
    }


    private void setTitlelogo(String msg) {

    }

    @Override
    public void OnCacheResult(AuthProtocolInfo authProtocolInfo) {
    }
}
