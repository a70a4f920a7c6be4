/*
 * Shows one web page in a WebView inside the base activity's body, with an optional title bar and
 * a thin progress bar above the page. onCreate reads the URL, title text and title visibility from
 * the intent extras and starts loading the URL. It then configures the WebView settings and
 * attaches a client that hands the listed app schemes to external apps and keeps every other link
 * inside the view. A chrome client drives the progress bar, and the back key walks the page
 * history before leaving the activity.
 */
package com.quanovex.duodianbase.Activity.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.System.PackageUtils;

public class WebviewNorActivity extends BaseActivity {

    private WebView mWebView;
    private View mBodyView;
    private LayoutInflater mInflater;
    private RelativeLayout mRelativeLayouBg;

    public static final String KEY_TITLE_TEXT = "KEY_TITLE_TEXT";//标题
    public static final String KEY_SHOWTITLE = "KEY_SHOWTITLE";//是否显示标题
    public static final String KEY_URL = "KEY_URL";//网址

    /**
     * Stays empty when no URL arrives in the extras, and then nothing is loaded.
     */
    private String extraUrl = "";

    /**
     * Defaults to true, so the title bar stays unless the extras explicitly pass false under
     * KEY_SHOWTITLE.
     */
    private boolean isShowtitle = true;//显示标题
    private RelativeLayout mLayoutNonet;

    protected ProgressBar progressbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_nor_webview, null);
        setBodyView(mBodyView);

        // Extras are optional: with no bundle the URL stays empty and the title stays visible.
        // Each key is read only if present, so an absent key keeps the field default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_URL)) {
                extraUrl = bundle.getString(KEY_URL);
            }

            if (bundle.containsKey(KEY_SHOWTITLE)) {
                isShowtitle = bundle.getBoolean(KEY_SHOWTITLE);
            }

            if (bundle.containsKey(KEY_TITLE_TEXT)) {
                setTitleText(bundle.getString(KEY_TITLE_TEXT));
            }
        }

        mLayoutNonet = findViewById(R.id.layout_nonet_bg);//无网络显示页面
        // Tapping the no-network page only makes the WebView visible again; it does not reload
        // anything.
        mLayoutNonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.setVisibility(View.VISIBLE);
            }
        });

        mRelativeLayouBg = findViewById(R.id.webviewbg_rlayout);

        //进度条样式
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // API 21 and later use the theme-aware getDrawable overload, and older levels fall back to
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal, mContext.getTheme()));
        } else {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal));
        }
        // The height is 16 px at position (0,0). The bar is added into the page container above
        // the content.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 16, 0, 0));
        mRelativeLayouBg.addView(progressbar);

        mWebView = findViewById(R.id.webview);
        // With no URL the page stays blank, since nothing else here loads one.
        if (!extraUrl.equals("")) {
            mWebView.loadUrl(extraUrl);
        }
        String ua = mWebView.getSettings().getUserAgentString();
        // Keeps the platform user agent and appends a token and the app version, giving the
        // default string + " " + token + "/" + version.
        mWebView.getSettings().setUserAgentString(ua + " " + WebviewOptActivity.MY_USERAGETN + "/" + Global.appVersion);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        //允许HTTPS页面加载HTTP资源
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //禁止访问file:///域
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        //让 Javascript 自动打开窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //视口设置
        mWebView.getSettings().setUseWideViewPort(true);//支持viewport
        mWebView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs that start with one of the eight listed schemes are handed to other
                // apps; any other URL is loaded in this view.
                if (url != null && (
                        url.startsWith("weixin://") ||
                                url.startsWith("taobao://") ||
                                url.startsWith("openapp.jdmobile://") ||
                                url.startsWith("wccbyihaodian://") ||
                                url.startsWith("vipshop://") ||
                                url.startsWith("dangdang://") ||
                                url.startsWith("suning://") ||
                                url.startsWith("tmall://")
                )
                        ) {
                    boolean isAppInstall = true;

                    // At most one branch can match, because a URL starts with only one of these
                    // schemes.
                    if (url.startsWith("taobao://") && !PackageUtils.checkPackage(mContext, "com.taobao.taobao")) { //淘宝
                        LogDebug.i("isAppInstall", "no taobao");
                        isAppInstall = false;
                    } else if (url.startsWith("openapp.jdmobile://") && !PackageUtils.checkPackage(mContext, "com.jingdong.app.mall")) {//京东
                        LogDebug.i("isAppInstall", "no jd");
                        isAppInstall = false;
                    } else if (url.startsWith("tmall://") && !PackageUtils.checkPackage(mContext, "com.tmall.wireless")) {//天猫
                        LogDebug.i("isAppInstall", "no tmall");
                        isAppInstall = false;
                    } else if (url.startsWith("wccbyihaodian://") && !PackageUtils.checkPackage(mContext, "com.thestore.main")) {//1号店
                        LogDebug.i("isAppInstall", "no 1hao");
                        isAppInstall = false;
                    } else if (url.startsWith("vipshop://") && !PackageUtils.checkPackage(mContext, "com.achievo.vipshop")) {//唯品会
                        LogDebug.i("isAppInstall", "no vip");
                        isAppInstall = false;
                    } else if (url.startsWith("dangdang://") && !PackageUtils.checkPackage(mContext, "com.dangdang.buy")) {//当当网
                        LogDebug.i("isAppInstall", "no dangdang");
                        isAppInstall = false;
                    } else if (url.startsWith("suning://") && !PackageUtils.checkPackage(mContext, "com.suning.mobile.ebuy")) {//苏宁易购
                        LogDebug.i("isAppInstall", "no suning");
                        isAppInstall = false;
                    }

                    // An installed target gets an ACTION_VIEW intent and the activity finishes; if
                    // no activity handles it, the error is logged and this page stays open. A
                    // missing app leaves the current page as it is. Both branches return true, so
                    // the WebView never tries to load the scheme itself.
                    if (isAppInstall) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                            finish();
                        } catch (ActivityNotFoundException e) {
                            LogDebug.i("isAppInstall", "no activity for " + uri.getScheme());
                        }
                        return true;
                    } else {
                        return true;
                    }
                } else {
                    // Other links load into this same view and return true, so navigation stays
                    // inside the activity.
                    view.loadUrl(url);
                    return true;
                }
            }
        });

        //进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar. Any lower value shows the bar again if it was hidden
                // and sets it; for example, 40 makes the bar visible at 40 of the default maximum
                // of 100.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);//setting进度
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The title bar is hidden last, after the whole view setup, and setTitleText above may
        // still have run.
        if (!isShowtitle) {
            hideTitleBar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history. Only when there is no history does the
        // key reach the base activity, which leaves the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);// 退出webview页面，回到主界面
    }

}
