/*
 * Hosts a full-screen WebView that opens the URL passed in the intent extras and routes links with
 * non-web schemes to other apps. It swaps the page for a retry placeholder on load errors or on
 * the network status codes checked in loadpage, and feeds upload requests through a camera/file
 * chooser. The title bar adds a close button and a menu button whose popup copies the current URL,
 * and share flows store their data in ShareExinfo.info for share() or ShareActivity. onGetIntent
 * must fill the option flags before onInitUI reads them, and onInitData loads the page and
 * registers the broadcast receiver that onDestroy unregisters. finish() may launch
 * PullLayoutActivity when mFromWhere ends with VALUE_FROM_STARTUP.
 */
package com.quanovex.duodianbase.Activity.webview;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.wxapi.WXEntryActivity;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.share.ShareActivity;
import com.quanovex.duodianbase.Activity.share.ShareExinfo;
import com.quanovex.duodianbase.Activity.share.ShareMode;
import com.quanovex.duodianbase.Global.Constants;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.AndroidBug5497Workaround;
import com.quanovex.duodianbase.Tool.XinxipageSTAManager;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.CallNativeActivityResponse;
import com.quanovex.duodianbase.obj.IStartupAD;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.OtherPlatItem;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;
import com.quanovex.duodianbase.obj.Web4JSDuodianParam;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.quadafen.ui.View.tool.MyMothod;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.ScreenUtils;
import com.lib.Tool.String.NullUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives WeChat SDK responses through IWXCallback and acts as the shared click listener for the
 * popup items wired in popupmenu() and popup().
 */
public class WebviewOptActivity extends BaseActivity implements WXEntryActivity.IWXCallback, OnClickListener {
    /**
     * Intent extra keys read one by one in onGetIntent; any key a caller leaves out keeps the
     * field default declared below.
     */
    public static String KEY_LOADING_AD_DATA = "KEY_LOADING_AD_DATA";
    public static String KEY_URL = "KEY_URL";
    public static String KEY_URL_ERROR = "KEY_URL_ERROR";
    public static String KEY_TITLE_TEXT = "KEY_TITLE_TEXT";
    public static String KEY_TITLE_SHOWCLOSE = "KEY_TITLE_SHOWCLOSE";
    public static String KEY_TITLE_SHOWSHARE = "KEY_TITLE_SHOWSHARE";
    public static String KEY_NEED_STA = "KEY_NEED_STA";
    public static String KEY_NEED_STA_LOADING_AD = "KEY_NEED_STA_LOADING_CLICK";  //适用于广告
    public static String KEY_FROM_WHERE = "KEY_FROM_WHERE";
    public static String VALUE_FROM_STARTUP = "VALUE_FROM_STARTUP";
    public static String VALUE_FROM_HELP = "VALUE_FROM_HELP";
    /**
     * Appended to the WebView's default user agent as " DuoDianAgent/<appVersion>", so pages can
     * detect that they run inside this app.
     */
    public static String MY_USERAGETN = "DuoDianAgent";
    private String TAG = "WebviewOptActivity";
    /**
     * Prefixes checked in shouldOverrideUrlLoading; a match only sets openOtherApp, while the
     * actual hand-off to another app is decided by the http/https/yy/file prefix test that
     * follows.
     */
    private String[] schemes = {"alipays://", "alipay://", "iqiyi://", "yhd://", "weixin://", "taobao://", "openapp.jdmobile://", "wccbyihaodian://",
            "vipshop://", "dangdang://", "suning://", "tmall://", "wechat://", "mqq://", "mqqapi://", "mqqopensdkapiV2://",
            "openapp.jdipad://", "dangdanghd://", "yhd://"};


    /**
     * Request code shared by every file chooser variant; onActivityResult uses it to send the
     * picked or captured file back to mFilePathCallback.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int PHOTO_COMPILE = 2;

    private String mErrorPagePath = ""; //error页面路径
    /**
     * Page to open; stays "" when KEY_URL is absent, and the same value is also the key reported
     * to XinxipageSTAManager in onPageFinished.
     */
    private String URL = "";

    private WebView webView;
    private RelativeLayout mWebview_nonet_bg;

    protected ProgressBar progressbar;
    private RelativeLayout mRelativeLayouBg;

    private String mHtmlTitle = "";
    private String mTitletext = "";
    /**
     * Set by onReceivedError and cleared by loadpage and each new navigation; onProgressChanged
     * reads it to show the retry layout, and Back() reads it to close instead of going back in
     * history.
     */
    private boolean mIsErrorPage = false;
    private boolean mIsShowClose = true;
    private boolean mIsShowShare = true;
    private boolean mIsNeedSTA = false;
    private boolean mIsNeedStaLoadingClick = false;
    /**
     * Reset to 0 in onPageStarted and set in onReceivedError; onPageFinished treats any nonzero
     * value as a failed load when reporting statistics.
     */
    private int mErrorCode = 0;
    private IStartupAD mLoadingAD;
    private TextView btn_title_close;
    private String mFromWhere;


    private Boolean isNeedSsoaccount = false;
    /**
     * Raw type because it holds either a ValueCallback<Uri> from the older openFileChooser
     * overloads or a ValueCallback<Uri[]> from onShowFileChooser; onActivityResult picks the value
     * shape by API level.
     */
    private ValueCallback mFilePathCallback;
    /**
     * "file:" URI of the temp image made for the camera intent; used as the result when the
     * chooser returns no data URI.
     */
    private String mCameraPhotoPath;
    boolean hasJSCallBack_WebShare = false;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private Subscriber<? super Intent> mPayResultSubscriber;
    private IWXAPI api;
    private boolean isStartMainActivity = true;//来自启动页面广告（欢迎页）时，关闭需要跳转启动界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);

        // WeChat API object that sendToWXMiniProgram sends its launch requests through.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    public void onGetIntent() {
        super.onGetIntent();

        // Every extra is optional, and bundle-less intents leave all defaults in place, so URL
        // stays "" and both title buttons stay enabled.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_URL)) {
                URL = bundle.getString(KEY_URL);
                LogDebug.i(TAG, "onGetIntent  URL:" + URL);
            }
            if (bundle.containsKey(KEY_URL_ERROR)) {
                mErrorPagePath = bundle.getString(KEY_URL_ERROR);
            }
            if (bundle.containsKey(KEY_TITLE_TEXT)) {
                mTitletext = bundle.getString(KEY_TITLE_TEXT);
                // The explicit title is shown at once; the page's own <title> is only stored in
                // mHtmlTitle and never replaces it.
                setTitleText(mTitletext);
            }
            if (bundle.containsKey(KEY_TITLE_SHOWCLOSE)) {
                mIsShowClose = bundle.getBoolean(KEY_TITLE_SHOWCLOSE);
            }
            if (bundle.containsKey(KEY_TITLE_SHOWSHARE)) {
                mIsShowShare = bundle.getBoolean(KEY_TITLE_SHOWSHARE);
            }
            if (bundle.containsKey(KEY_NEED_STA)) {
                mIsNeedSTA = bundle.getBoolean(KEY_NEED_STA);
            }
            if (bundle.containsKey(KEY_NEED_STA_LOADING_AD)) {
                mIsNeedStaLoadingClick = bundle.getBoolean(KEY_NEED_STA_LOADING_AD);
            }
            if (bundle.containsKey(KEY_LOADING_AD_DATA)) {
                mLoadingAD = (IStartupAD) bundle.getSerializable(KEY_LOADING_AD_DATA);
            }
            if (bundle.containsKey(KEY_FROM_WHERE)) {
                mFromWhere = bundle.getString(KEY_FROM_WHERE);
            }
        }
    }

    @Override
    public void onInitUI() {
        super.onInitUI();

        // The layout is inflated into mLayout_body, and all views below are looked up only after
        // that, so this order must hold.
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View chidView = mInflater.inflate(R.layout.web_view, mLayout_body);

        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Run before the WebView is configured; any failure inside setConfigCallback is swallowed,
        // so it cannot stop screen setup.
        setConfigCallback(windowManager);

        mWebview_nonet_bg = (RelativeLayout) findViewById(R.id.layout_nonet_bg);
        mWebview_nonet_bg.setVisibility(View.GONE);
        // Retry: blanking the WebView drops the old content, and onProgressChanged ignores
        // about:blank, so the placeholder is not brought back before loadpage decides again
        // whether to load or stay offline.
        mWebview_nonet_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("about:blank");
                mWebview_nonet_bg.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                loadpage();
            }
        });


        mRelativeLayouBg = (RelativeLayout) findViewById(R.id.webviewbg_rlayout);
        // Horizontal bar created in code and added over the WebView area; onProgressChanged shows
        // and hides it.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal, mContext.getTheme()));
        } else {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal));
        }
        // Full width and 12 px tall.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 12, 0, -20));
        mRelativeLayouBg.addView(progressbar);


        webView = (WebView) findViewById(R.id.webView);
        // JavaScript and DOM storage are on for the web pages, and window.open may create windows
        // without a user gesture.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // These three settings keep loaded pages from reading local files through file: URLs.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);//flash插件
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        // 缩放按钮，魅族手机不开启
        if (!Build.BRAND.contains("meizu") && !Build.BRAND.contains("魅族")) {
            webView.getSettings().setBuiltInZoomControls(true);
        }
        // The cache is wiped each time the screen is built, so every open fetches fresh content.
        webView.clearCache(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTPS pages may load HTTP sub-resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String userAgentString = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgentString + " " + MY_USERAGETN + "/" + Global.appVersion);

        // Downloads are not handled in the WebView; the URL goes to ACTION_VIEW, and if no app
        // handles it the request is only logged.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //调用系统浏览器下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogDebug.i("webview", "no activity for download: " + url);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("SSL证书错误");
                builder.setPositiveButton("继续浏览", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        handler.cancel();
                    }
                });
                builder.create().show();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                LogDebug.i("yrxwebview", "shouldOverrideUrlLoading: url= " + url);
                mIsErrorPage = false;
                LogDebug.i(TAG, "shouldOverrideUrlLoading:" + url);
                // isRunning stays true until showTipIntoOtherNet's subscriber finishes, so fast
                // redirects do not start overlapping tip lookups for the same navigation burst.
                if(!isRunning) {
                    isRunning = true;  //上一次提示流程未走完时不再执行
                    showTipIntoOtherNet(url);
                }
                // Intent URIs are parsed, made BROWSABLE and stripped of an explicit component and
                // selector, so they can only resolve like an implicit browser intent.
                if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= 15) {
                            intent.setSelector(null);
                        }
                        // The intent is started only when some activity matches; either way the
                        // URL is consumed and never loaded in the WebView, and a malformed URI
                        // falls through to the checks below.
                        if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                        isStartMainActivity = false;
                        isStartMainActivity = true;
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // Stops at the first matching prefix; a null or empty URL never matches.
                for (int i = 0; i < schemes.length; i++) {
                    if (!NullUtils.isNull(url)) {
                        if (url.startsWith(schemes[i])) {
                            openOtherApp = true;
                            break;
                        }
                    }
                }

                if (NullUtils.isNull(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("yy://")) {

                        if (!url.startsWith("file:///")) {
                            //拦截h5自己跳第三方
                            try {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                isStartMainActivity = false;
                                isStartMainActivity = true;
                                return true;
                            } catch (Exception e) {
                                LogDebug.i("nativeWebView", "您所打开的第三方App未安装!" + url);
                                return true;
                            }
                        }
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogDebug.i("yrxwebview", "onPageStarted: url= " + url);
                super.onPageStarted(view, url, favicon);

                mHtmlTitle = "";
                mErrorCode = 0;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogDebug.i("yrxwebview", "onReceivedError: description= " + description);
                if (!mErrorPagePath.equals("")) {
                    view.loadUrl(mErrorPagePath);
                }
                mIsErrorPage = true;
                mErrorCode = errorCode;
                LogDebug.i(TAG, "onReceivedError:" + mErrorCode + ",description:" + description);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                LogDebug.i("yrxwebview", "onPageFinished: url= " + url);

                super.onPageFinished(view, url);
                // Statistics are sent at most once per activity because the flag is cleared on the
                // first finished page; for example, mErrorCode -2 reports false and 0 reports true
                // for URL.
                if (mIsNeedSTA) {
                    mIsNeedSTA = false;
                    if (mErrorCode != 0) {
                        LogDebug.i(TAG, "onPageFinished 错误页 staUrlClick");
                        XinxipageSTAManager.staUrlClick(URL, false);
                    } else {
                        LogDebug.i(TAG, "onPageFinished 正确页 staUrlClick");
                        XinxipageSTAManager.staUrlClick(URL, true);
                    }
                }
                if (!NullUtils.isNull(mFromWhere)) {
                    if (mFromWhere.endsWith(VALUE_FROM_STARTUP)) {
                    }
                }
                LogDebug.i(TAG, "onPageFinished:" + url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Requests are only logged; returning the default response leaves loading
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LogDebug.i(TAG, "shouldInterceptRequest:(WebView内部请求) \n URL=" + request.getUrl());
                }
                return super.shouldInterceptRequest(view, request);
            }

        });

        WebChromeClient webChromeClient = new WebChromeClient() {
            // A null or empty page title is replaced by a random entry from
            // Constants.webShareTitles.
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                mHtmlTitle = title;
                if (NullUtils.isNull(mHtmlTitle)) {
                    int index = new Random().nextInt(Constants.webShareTitles.length);
                    String title_temp10 = Constants.webShareTitles[index];
                    mHtmlTitle = title_temp10;
                }
            }

            /**
             * @desc 处理加载链接进度
             */
            public void onProgressChanged(WebView view, int newProgress) {
                LogDebug.i("yrxwebview", "onProgressChanged: newProgress= " + newProgress);
                // At 100 the bar is hidden, and if an error was flagged for a real page (not
                // about:blank) the WebView is swapped for the retry layout.
                if (newProgress == 100) {//结束了
                    progressbar.setVisibility(View.GONE);
                    LogDebug.i("yrxwebview", "onProgressChanged: view.getUrl()= " + view.getUrl());

                    if (mIsErrorPage && !"about:blank".equals(view.getUrl())) {
                        LogDebug.i("yrxwebview", "onProgressChanged: error ");
                        webView.setVisibility(View.GONE);
                        mWebview_nonet_bg.setVisibility(View.VISIBLE);
                    }
                } else {//正在加载
                    // Any value below 100 makes the bar visible again, so each new navigation
                    // shows progress anew.
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), INPUT_FILE_REQUEST_CODE);
            }

            // For 3.0+ Devices
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // An empty accept type falls back to images only.
                i.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), INPUT_FILE_REQUEST_CODE);
            }

            //For Android 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), INPUT_FILE_REQUEST_CODE);
            }

            //For Android 5.0+
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Same rule as the older overloads: a pending request is closed with null before
                // the new callback is stored.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                // The camera option is offered only if some app can take pictures and a temp file
                // in the public Pictures folder could be created.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();

                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The "file:" form is kept so onActivityResult can parse it straight into
                        // a Uri when the camera returns no data.
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        // If file creation failed, the camera entry is dropped and only the
                        // content picker is offered.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The chooser shows the content picker as the main target and the camera intent,
                // if any, as an extra initial option.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

                // Returning true tells the WebView that this code owns the callback;
                // onActivityResult must call it.
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // The title bar back arrow follows the same rule as the hardware back key: history first,
        // then close.
        SetBackBtnOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Back();
            }
        });


        // The optional close button calls finish() directly, skipping WebView history, and still
        // passes through the overridden finish().
        if (mIsShowClose) {
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            para.setMargins(MyMothod.Dp2Px(mContext, 18), 0, 0, 0);
            btn_title_close = new TextView(this);
            btn_title_close.setLayoutParams(para);
            btn_title_close.setText(R.string.close);
            btn_title_close.setTextSize(GlobalVariables.btnTxtsize_Titlebar);
            btn_title_close.setVisibility(View.VISIBLE);
            btn_title_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleLeftButton(btn_title_close);
        }


        // Despite the share flag's name, this button opens the copy-link menu from popupmenu().
        if (mIsShowShare) {
            ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar), MyMothod.Dp2Px(this, GlobalVariables.btnWidth_Titlebar));
            TextView btn_title_Share = new TextView(this);
            btn_title_Share.setLayoutParams(para);
            btn_title_Share.setBackgroundResource(R.drawable.icon_arrowdown);
            btn_title_Share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                       LogDebug.i(TAG, "webView.getTitle():" + webView.getTitle());
                        int title_index = new Random().nextInt(Constants.webShareTitles.length);
                        String title = Constants.webShareTitles[title_index];
                        int desc_index = new Random().nextInt(Constants.webShareContents.length);
                        String desc = Constants.webShareContents[desc_index];
                        popupmenu();
                }
            });
            setTitleRightButton(btn_title_Share);
        }


    }

    @Override
    public void onInitData() {
        super.onInitData();

        // The page load starts before the receiver is registered; onDestroy undoes the
        // registration.
        loadpage();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SHARED_CLOSED_ACTION");
        intentFilter.addAction("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED");
        intentFilter.addAction("lib.broadcastactions.NETWORK_CHANGE_END");
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS");

        this.registerReceiver(broadcastReceiver, intentFilter);

    }


    /**
     * Set by the scheme check in shouldOverrideUrlLoading when a URL starts with one of the
     * schemes entries.
     */
    private boolean openOtherApp = false;
    /**
     * Every branch runs inside one try block, so an exception in any branch, such as a missing
     * popup or missing extras, is printed and the broadcast is dropped.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action.equals("SHARED_CLOSED_ACTION")) {
                    // Sent by share() and shareWXMiniProgram() after a share finishes or fails, so
                    // the open popup closes.
                    mPopupWindow.dismiss();
                } else if (action.equals("lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS")) {
                    LogDebug.i("NotifySSOStatusD", "收到NotifySSOStatus广播");
                    JSONObject res = new JSONObject();
                    try {
                        res.put("ssostatus", intent.getExtras().get("ssostatus"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (action.equals("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED") && isFront) {
                } else if (action.equals("lib.broadcastactions.NETWORK_CHANGE_END")) {
                    LogDebug.i("netstatusjs", "收到网络变化广播");
                    // getCurrentNetStatus always returns a decimal integer string ("-99" when
                    // nothing matches), so this parse succeeds.
                    int netStatus = Integer.parseInt(getCurrentNetStatus());
                    LogDebug.i("netstatusjs", "netStatus=" + netStatus);
                } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    // A missing extra defaults to 0; only the disabling and disabled states are
                    // logged.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

                    switch (wifiState) {
                        case WifiManager.WIFI_STATE_DISABLING: {
                            LogDebug.i("netstatusjs", "未连接wifi");
                            break;
                        }
                        case WifiManager.WIFI_STATE_DISABLED: {
                            LogDebug.i("netstatusjs", "未连接wifi=");
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * True between onResume and onPause; the login broadcast branch checks it.
     */
    private boolean isFront;

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onResult(BaseResp resp) {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        ShareToQqFriendsBase shareToQqFriendsBase = new ShareToQqFriendsBase();
        // For request code 10100 with result codes 10103, 10104 or 11103 the data is also passed
        // to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareToQqFriendsBase);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, shareToQqFriendsBase);
            }
        }
        // Results are ignored unless a chooser callback is still waiting, so a late or duplicate
        // result cannot reach a used callback.
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {

            Uri result = null;
            // Cancel gives null; OK without a data URI means the camera was used, so the stored
            // photo path is returned; otherwise the picked content URI is used.
            if (resultCode != RESULT_OK) {
            } else if (data == null || data.getData() == null) {
                if (mCameraPhotoPath != null) {
                    result = Uri.parse(mCameraPhotoPath);
                }
            } else {
                result = data.getData();
            }
            // API 21+ callbacks expect Uri[], so one result becomes a one-element array and no
            // result stays null; older callbacks take a single Uri.
            if (Build.VERSION.SDK_INT >= 21) {
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            } else {
                mFilePathCallback.onReceiveValue(result);
            }
            // Cleared so the next chooser request does not see this one as pending.
            mFilePathCallback = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates an empty file named "JPEG_" plus the current yyyyMMdd_HHmmss time and "_", with a
     * random suffix from createTempFile and ".jpg", in the public Pictures directory; an
     * IOException reaches the caller.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Asks the WeChat app to open a mini program at the given path; wxMiniType picks the release,
     * trial or development build.
     */
    private void sendToWXMiniProgram(String username, String path, int wxMiniType) {
        LogDebug.i("WXEntryActivity", "移动应用跳转到小程序");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        req.path = path;
        req.miniprogramType = wxMiniType;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Shares a mini program card to a WeChat friend through ShareHelper; either outcome broadcasts
     * SHARED_CLOSED_ACTION so the receiver closes the popup.
     */
    private void shareWXMiniProgram(String username, String path, String title, String content, String iconUrl, int wxMiniType) {
        NewShareInfo newShareInfo = new NewShareInfo();

        newShareInfo.setChannel(ShareHelper.Channel.WECHAT_FRIEND);
        newShareInfo.setType(ShareHelper.Type.WXMiniProgramObject);
        newShareInfo.setUsername(username);
        newShareInfo.setPath(path);
        newShareInfo.setWxmtype(wxMiniType);
        newShareInfo.setImageUrl(iconUrl);
        newShareInfo.setTitle(title);
        newShareInfo.setDescription(content);
        newShareInfo.setUrl("http://www.qq.com");

        ShareHelper.getInstance().goShare(this, newShareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo newShareInfo) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }

            @Override
            public void onShareFailure(NewShareInfo newShareInfo) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }
        });


    }

    //获取网络状态

    private String getCurrentNetStatus() {
        // Maps DrcomwsApplicationManager.onlineInfo.statusType to a code string: 3712 gives "0",
        // 2176/1664/1024 give "-2", 640 gives "-1", 584 gives "1", 2632 and 1032 give "2", and
        // anything else gives "-99".
        int netType = -99;
        switch (DrcomwsApplicationManager.onlineInfo.statusType) {
            case 3712: {
                netType = 0;
                break;
            }
            case 2176:
            case 1664:
            case 1024: {
                netType = -2;
                break;
            }
            case 640: {
                netType = -1;
                break;
            }
            case 584: {
                netType = 1;
                break;
            }
            case 2632: {
                netType = 2;
                break;
            }
            case 1032: {
                netType = 2;
                break;
            }
            default:
                break;
        }
        return String.valueOf(netType);

    }

    /**
     * Serialises a status and message into a JSON string through Gson and
     * CallNativeActivityResponse.
     */
    private String returnResult(int status, String msg) {
        CallNativeActivityResponse result = new CallNativeActivityResponse(status, msg);
        return new Gson().toJson(result);
    }

    /**
     * Called from onInitData and from the retry layout. It clears the error and share callback
     * flags before deciding whether to load.
     */
    private void loadpage() {
        mIsErrorPage = false;

        hasJSCallBack_WebShare = false;
        LogDebug.i(TAG, "打开网页:" + URL);

        // Local file pages load whatever the network status is.
        if (URL.startsWith("file:///")) {
            LogDebug.i("asdfgasdfasd", "在线");
            webView.loadUrl(URL);
        } else {
            // These five status codes are exactly those mapped to 0, -1 and -2 by
            // getCurrentNetStatus; any of them skips the load and shows the retry layout with the
            // bar hidden.
            if (DrcomwsApplicationManager.onlineInfo.statusType == 3712
                    || DrcomwsApplicationManager.onlineInfo.statusType == 640
                    || DrcomwsApplicationManager.onlineInfo.statusType == 2176
                    || DrcomwsApplicationManager.onlineInfo.statusType == 1664
                    || DrcomwsApplicationManager.onlineInfo.statusType == 1024) {

                LogDebug.i("asdfgasdfasd", "离线");

                webView.setVisibility(View.GONE);
                mWebview_nonet_bg.setVisibility(View.VISIBLE);
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                mWebview_nonet_bg.setVisibility(View.VISIBLE);

            } else {
                LogDebug.i("asdfgasdfasd", "在线");
                webView.loadUrl(URL);
            }
        }

    }

    /**
     * Tears down the WebView, then unregisters the receiver; exceptions are logged and
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        LogDebug.i("asdgasdgasd", "onDestroy");
        try {
            webView.stopLoading();
            CookieSyncManager.getInstance().stopSync();
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.clearFormData();
            webView.loadUrl("about:blank");
            webView.stopLoading();

            if (webView != null) {
                webView.destroy();
            }


            // Matches the registerReceiver call in onInitData.
            unregisterReceiver(broadcastReceiver);
            LogDebug.i("asdgasdgasd", "unregisterReceiver");
        } catch (Exception e) {
            LogDebug.i("asdgasdgasd", "Exception=" + e.toString());
        }
        super.onDestroy();

    }


    /**
     * The back key always goes through Back() and is consumed; other keys keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On an error page the activity closes at once instead of stepping back into the failed
     * history; otherwise it goes back in WebView history and closes with RESULT_OK only when no
     * history is left.
     */
    private void Back() {
        if (mIsErrorPage) {
            setResult(RESULT_OK);
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Through reflection, walks WebView.mWebViewCore to mBrowserFrame to the static
     * sConfigCallback and sets its mWindowManager to the given manager. A null callback returns
     * early, and any missing field or access error is silently ignored.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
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

    /**
     * Stores the share data in the static ShareExinfo.info and opens ShareActivity in CUSTOM mode
     * with share info enabled and points disabled, with a fade transition.
     */
    public void shareToWechat(String sharetitle, String sharemsg, String targetUrl, String sharelogoUrl, WXEntryActivity.IWXCallback iwxCallback) {

        Log.v("MakingShare", "shareToWechat");

        // sharetitle and sharelogoUrl must not be null, since equals is called on them; empty
        // strings fall back to the default title and logo resources.
        if (sharetitle.equals("")) {
            sharetitle = getString(R.string.share_master_defaulttitle);
        }

        //处理兑吧链接
        String duibaTargetUrl = getDuibaUrl(targetUrl, sharetitle);

        Sharemsg sharemsgInfo = new Sharemsg();
        sharemsgInfo.setEn(sharemsg);
        sharemsgInfo.setZh_hans(sharemsg);
        sharemsgInfo.setZh_hant(sharemsg);


        Shareinfo shareinfo = new Shareinfo();
        if (!sharelogoUrl.equals("")) {
            shareinfo.setSharelogourl(sharelogoUrl);
        } else {
            shareinfo.setSharelogourl(getResources().getString(R.string.sharelogo));
        }

        shareinfo.setShareurl(duibaTargetUrl);
        shareinfo.setSharemsg(sharemsgInfo);
        shareinfo.setSharetitle(sharetitle);
        // ShareActivity and share() read this static field, so it must be set before either is
        // started.
        ShareExinfo.info = shareinfo;

        Intent intent = new Intent();
        intent.setClass(mContext, ShareActivity.class);

        intent.putExtra(ShareActivity.KEY_SHAREMODE, ShareMode.CUSTOM);

        intent.putExtra(ShareActivity.KEY_NEED_SHAREINFO, true);
        intent.putExtra(ShareActivity.KEY_IS_NEED_ADD_POINT, false);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * Builds a JSON string of portal id, portal name, login account and device UUID, with protocol
     * version "2.3" and an empty idfa.
     */
    private String getDuoDianAppAllParam() {
        Web4JSDuodianParam object = new Web4JSDuodianParam();
        object.setPortalid(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
        object.setPortalname(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);
        object.setPortalaccount(DrcomwsApplicationManager.onlineInfo.loginAccount);
        object.setDeviceuuid(DeviceManagement.getInstance(mContext).getUuId());
        object.setProtocolver("2.3");
        object.setIdfa("");
        Gson gson = new Gson();
        String param = gson.toJson(object);
        LogDebug.i("GetDuoDianAppAllParam", param);
        return param;
    }

    /**
     * Only URLs that contain the matched host fragment after position 0 are rewritten; null or
     * non-matching URLs are returned unchanged.
     */
    private String getDuibaUrl(String targetUrl, String sharetitle) {//兑吧链接转为服务端跳转地址
        if (targetUrl != null && targetUrl.indexOf("duiba.com.cn/") > 0) {
            try {
                String url = HTTPGlobal.getDuibaServiceURL();
                // The title is appended as "&ddtitle=" inside the encoded value, so "?", "&" and
                // "=" become %3F, %26 and %3D; an encoding failure keeps the original URL.
                url += "?ddredirect=" + URLEncoder.encode(targetUrl + "&ddtitle=" + sharetitle, "utf-8");
                targetUrl = url;
            } catch (Exception e) {

            }
        }
        LogDebug.i(TAG, "处理兑吧URL:" + targetUrl);
        return targetUrl;
    }

    /**
     * Every close path ends here. When mFromWhere ends with VALUE_FROM_STARTUP and
     * isStartMainActivity is true, PullLayoutActivity is started before this activity finishes.
     */
    @Override
    public void finish() {
        if (!NullUtils.isNull(mFromWhere))  //来自启动页面广告（欢迎页），就跳转到首页。
            if (mFromWhere.endsWith(VALUE_FROM_STARTUP)) {
                if (isStartMainActivity) {
                    Intent intentMainActivity = new Intent(mContext, PullLayoutActivity.class);
                    startActivity(intentMainActivity);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

            }

        super.finish();
    }

    /**
     * Shows the small menu whose copy item is handled in onClick; a new PopupWindow replaces
     * mPopupWindow each time.
     */
    private void popupmenu() {
        LogDebug.i("SpeedShareActivity", "popupmenu窗口");
        View popupview = mInflater.inflate(R.layout.base_menu_popup_view, null);
        mPopupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.PopupMenuAnimation);
        mPopupWindow.setOutsideTouchable(true);
        popupview.findViewById(R.id.tv_copy).setOnClickListener(this);

        // Example: on a 1080 px wide screen at density 3, x = 1080 - 360 = 720 px, and y is 48 dp
        // plus the status bar height, which places the menu under the title bar.
        int x = ScreenUtils.getScreenWidth(mContext) - UnitConversion.dip2px(mContext, 120);

        backgroundAlpha(0.5f);
        // A non-null background is set so that touches outside the window can dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.showAtLocation(mLayout_body, Gravity.TOP | Gravity.START, x, UnitConversion.dip2px(mContext, 48) + ScreenUtils.getStatusHeight(mContext));

        // Dimming is undone when the menu closes, however it is closed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                backgroundAlpha(1f);

            }
        });
    }

    /**
     * Sets the whole window's alpha (0.0 to 1.0) and turns on FLAG_DIM_BEHIND; popupmenu uses 0.5
     * while open and 1.0 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 弹出分享Popup
     */
    private void popup() {
        // Bottom share sheet whose four channel items and cancel button route to onClick, which
        // calls share() with the matching channel.
        LogDebug.i("SpeedShareActivity", "popup窗口");
        View popupview = mInflater.inflate(R.layout.base_share_popup_view, null);
        mPopupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        mPopupWindow.setBackgroundDrawable(dw);

        popupview.findViewById(R.id.base_share_popup_llyt_qq_friend).setOnClickListener(this);
        popupview.findViewById(R.id.base_share_popup_llyt_wechat_friend).setOnClickListener(this);
        popupview.findViewById(R.id.base_share_popup_llyt_wechat_timeline).setOnClickListener(this);
        popupview.findViewById(R.id.base_share_popup_llyt_qq_qzone).setOnClickListener(this);
        popupview.findViewById(R.id.base_share_popup_btn_cancel).setOnClickListener(this);
        mPopupWindow.showAtLocation(mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }

    /**
     * Single handler for both popups; share entries go to share(), and cancel and copy close the
     * current popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_share_popup_btn_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.base_share_popup_llyt_qq_friend:
                share(ShareHelper.Channel.QQ_FRIEND);
                break;
            case R.id.base_share_popup_llyt_wechat_friend:
                share(ShareHelper.Channel.WECHAT_FRIEND);
                break;
            case R.id.base_share_popup_llyt_wechat_timeline:
                share(ShareHelper.Channel.WECHAT_TIMELINE);
                break;
            case R.id.base_share_popup_llyt_qq_qzone:
                share(ShareHelper.Channel.QQ_ZONE);
                break;
            case R.id.base_speed_share_popup_llyt_copy:
                share(ShareHelper.Channel.COPYURL);
                break;
            // Copies the WebView's current URL as plain text; any exception, such as a null URL,
            // is swallowed, and then the popup stays open.
            case R.id.tv_copy: {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text copy", webView.getUrl().toString()));
                    ToastUtil.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                    mPopupWindow.dismiss();
                } catch (Exception e) {

                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * ShareExinfo.info must already be set, as shareToWechat and getShareInfo do, because its
     * getters are called with no null check; the simplified-Chinese message is used as the content
     * text.
     */
    private void share(ShareHelper.Channel channel) {
        Shareinfo shareInfo = com.quanovex.duodianbase.Activity.share.ShareExinfo.info;
        NewShareInfo newShareInfo = new NewShareInfo();

        newShareInfo.setChannel(channel);
        newShareInfo.setType(ShareHelper.Type.WEB_PAGE);
        newShareInfo.setImageUrl(shareInfo.getSharelogourl());
        newShareInfo.setTitle(shareInfo.getSharetitle());
        newShareInfo.setContentText(shareInfo.getSharemsg().getZh_hans());
        newShareInfo.setUrl(shareInfo.getShareurl());

        // Success and failure both broadcast SHARED_CLOSED_ACTION, which the receiver turns into
        // closing the popup.
        ShareHelper.getInstance().goShare(this, newShareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo newShareInfo) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }

            @Override
            public void onShareFailure(NewShareInfo newShareInfo) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }
        });
    }

    /**
     * Does the same preparation as shareToWechat (default title, rewritten URL, default logo) and
     * stores it in ShareExinfo.info without opening any screen.
     */
    private void getShareInfo(String sharetitle, String sharemsg, String targetUrl, String sharelogoUrl) {

        if (sharetitle.equals("")) {
            sharetitle = getString(R.string.share_master_defaulttitle);
        }

        //处理兑吧链接
        String duibaTargetUrl = getDuibaUrl(targetUrl, sharetitle);

        Sharemsg sharemsgInfo = new Sharemsg();
        sharemsgInfo.setEn(sharemsg);
        sharemsgInfo.setZh_hans(sharemsg);
        sharemsgInfo.setZh_hant(sharemsg);


        Shareinfo shareinfo = new Shareinfo();
        if (!sharelogoUrl.equals("")) {
            shareinfo.setSharelogourl(sharelogoUrl);
        } else {
            shareinfo.setSharelogourl(getResources().getString(R.string.sharelogo));
        }

        shareinfo.setShareurl(duibaTargetUrl);
        shareinfo.setSharemsg(sharemsgInfo);
        shareinfo.setSharetitle(sharetitle);
        ShareExinfo.info = shareinfo;
    }

    /**
     * Looks up a stored OtherPlatItem whose ad_url equals the URL on an IO thread and, if its
     * quota allows, shows its tip in a dialog on the main thread. Every terminal path clears
     * isRunning.
     */
    private void showTipIntoOtherNet(String url) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if(!NullUtils.isNull(url)) {
                    LogDebug.i("otherPlatResult", "URL:" + url);
                    // Only the first matching row is checked.
                    OtherPlatItem item = DataSupport.where("ad_url = ?", url).findFirst(OtherPlatItem.class);
                    if (item != null) {
                        int showedTimes = item.getShowedTimes();
                        int frequency = item.getFrequency();
                        LogDebug.i("otherPlatResult", "item != null: showedTimes=" + showedTimes + "  frequency=" + frequency);
                        // Example: frequency 3 with showedTimes 2 emits the tip and stores 3; on
                        // the next visit 3 < 3 fails, so nothing is shown.
                        if (showedTimes < frequency) {
                            subscriber.onNext(item.getTips());
                            ContentValues values = new ContentValues();
                            values.put("showedTimes", showedTimes + 1);
                            DataSupport.updateAll(OtherPlatItem.class, values, "ad_url = ?", url);
                        }
                    }
                }
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<String>(){

            // Reached whether or not a tip was emitted, so the guard is always released.
            @Override
            public void onCompleted() {
                isRunning = false;
            }

            @Override
            public void onError(Throwable e) {
                isRunning = false;
                LogDebug.i("otherPlatResult", "onError="+e.toString());
            }

            @Override
            public void onNext(String s) {
                // The tip text is shown with an empty title.
                MyDialog.showOK(mContext, "", s,null,false);
                isRunning = false;
            }
        });

    }

    /**
     * Guard set in shouldOverrideUrlLoading before showTipIntoOtherNet starts and cleared by its
     * subscriber.
     */
    private boolean isRunning = false;

    /**
     * Plain holder for a thumbnail URL, description, title and link URL.
     */
    class ShareinfoFromWeb {
        public String thumbimgurl;
        public String desc;
        public String title;
        public String linkurl;

    }
}
