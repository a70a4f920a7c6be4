/*
 * Runs the launch screen, which either asks for agreement consent or sends the user straight on to
 * the main pull-layout screen. onInitData hashes two bundled agreement HTML assets and compares
 * them, along with a stored consent flag, against saved values; any mismatch shows a blocking
 * dialog, otherwise Navi runs at once. Accepting the dialog saves the flag and both hashes, held
 * in currentMd5 and current2Md5, and then calls Navi. Navi fills finalIntent with a flag for the
 * first launch source that matches, and GoToNext starts that intent and closes this screen. Navi
 * must therefore run before GoToNext.
 */
package com.quanovex.duodianbase.Activity.Startup;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.obj.IStartupAD;
import com.quanovex.duodianbase.push.PushNotification;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiConnect;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiService;
import com.quadafen.ui.View.tool.MyMothod;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.lib.DrCOMWS.obj.FromOtherAppResult;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.File.FileMD5;
import com.lib.Tool.File.FileUtil;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.System.Permissions.PermissionsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;

public class StartupActivity extends BaseActivity {
    /**
     * Initial value copied into mLoadingADTime; nothing in this class changes it.
     */
    private static int ADTIME = 4;
    public static String Extra_ISPUSHUPDATE = "Extra_ISPUSHUPDATE";
    public static String Extra_ISPUSHMSGCENTER = "Extra_ISPUSHMSGCENTER";
    public static String Extra_ISFROMOTHERAPP = "fromotherapp";
    public static String Extra_ISPUSH_FEEDBACK = "Extra_ISPUSH_FEEDBACK";
    public static String Extra_ISPUSH_NET_DIAGNOSE = "Extra_ISPUSH_NET_DIAGNOSE";
    private static final int REQUEST_CODE_PERMISSION = 10;

    /**
     * Passed to PermissionsActivity by startPermissionsActivity under REQUEST_CODE_PERMISSION, and
     * the outcome comes back through onActivityResult.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private Subscription mTimeSubscrpt;
    private ImageView ivAnim;
    private TextView tv_closed;
    private ADvPicItem mADvPicItem;
    private IStartupAD mStartuoADItem;
    private Intent finalIntent;
    private String TAG = "StartupActivity";
    private boolean bFromWiFI = false;
    /**
     * Starts from ADTIME, which is 4.
     */
    private int mLoadingADTime = ADTIME;
    private String ViewURL = "";
    private String ClickURL = "";
    private RelativeLayout background;
    private String currentMd5;
    private String current2Md5;
    /**
     * Set to false when the permission screen returns result code 2.
     */
    private boolean isNeedCheckPermission = true;
    private ValueAnimator valueAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogDebug.i("startup", "onCreate");
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.base_startup_view);
        background = (RelativeLayout) findViewById(R.id.background);
        // The empty listener makes the background clickable, so taps on it are consumed and do
        // nothing.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivAnim = (ImageView) findViewById(R.id.iv_startup_move);

        // Both are BaseActivity switches, turned off for this launch screen.
        setSwipeBackEnable(false);
        setCheckClipboard(false);

    }
    /**
     * Builds a two-second intro on ivAnim. It scales X and Y from 0.1 to 1 together, while
     * rotating Y from 0 to 360 and X from -70 to 0. The listeners attached to valueAnimator are
     * empty.
     */
    private void excuteAnim(){
        valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {



            }
        });
        ObjectAnimator animationWh = ObjectAnimator.ofFloat(ivAnim, "scaleX", 0.1f, 1.0f);
        ObjectAnimator animationWh1 = ObjectAnimator.ofFloat(ivAnim, "scaleY", 0.1f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(animationWh).with(animationWh1);
        // An AnimatorSet duration is applied to every child, so both scale animators run for 2000
        // ms.
        set.setDuration(2000);

        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(
        ObjectAnimator.ofFloat(ivAnim, "rotationY", 0,360),
                ObjectAnimator.ofFloat(ivAnim, "rotationX", -70,0)
        );
        set2.setDuration(2000);
        // play(...).with(...) adds the value animator and the scale set into set2, so a single
        // start call launches rotation, scaling and the value animator together.
        set2.play(valueAnimator).with(set);
        set2.start();

    }

    @Override
    public void onInitData() {
        // Finishes when this activity is not the root of its task, such as a relaunch on top of a
        // running app, so a second launch flow never begins.
        if (!isTaskRoot()) { // 保证只有一个task
            finish();
            return;
        }
        LogDebug.i("startup", "onInitData()");
        // The defaults false and "" mean a first launch always fails the check below and shows the
        // dialog.
        boolean isAllowPrivacy = (boolean) SPUtils.get(this,"key_is_allow_privacy",false);
        final String indexMd5 = (String) SPUtils.get(this,"key_is_pravice_file_md5","");
        final String index2Md5 = (String) SPUtils.get(this,"key_is_pravice_file2_md5","");
        String appVersion =(String) SPUtils.get(this,"key_app_version","");
        // MD5 of the bundled agreement asset. Editing either HTML file changes its hash and forces
        // the user to consent again.
        currentMd5 = FileMD5.getAssetFileMd5(FileUtil.getAssertFile(mContext, "yhxy/yhxy.html"));
        current2Md5 = FileMD5.getAssetFileMd5(FileUtil.getAssertFile(mContext, "yhxy/yszc.html"));
        LogDebug.i(TAG, "onInitData() indexMd5= " + indexMd5);
        LogDebug.i(TAG, "onInitData() currentMd5= " + currentMd5);
        // Example: the flag is true and both stored hashes equal the current ones, so Navi runs.
        // If only yszc.html has changed, index2Md5 no longer equals current2Md5 and the dialog
        // appears. On a first launch index2Md5 is "", which never equals a real hash.
        if((!isAllowPrivacy) || NullUtils.isNull(indexMd5) || !indexMd5.equals(currentMd5)||!index2Md5.equals(current2Md5)){
            //显示声明
            showNoticeDialog();
        }else{
            Navi();
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so it closes only through the allow
     * button or the deny text.
     */
    private void showNoticeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(getBaseContext()).inflate(R.layout.notice_dialog_layout,null,false);
        builder.setView(v);
        builder.setCancelable(false);
        LinearLayout layout_notice_privacy = v.findViewById(R.id.layout_notice_privacy);
        TextView content2 = v.findViewById(R.id.notice_content2);
        Button btn = v.findViewById(R.id.btn_allow);
        TextView tv_deny = v.findViewById(R.id.tv_deny);
        // The spans below are placed by character index, over the ranges 15 to 23 and 24 to 30
        // with the end excluded. Changing this text means moving those indices to match.
        SpannableString spannableString = new SpannableString("\u60a8\u53ef\u4ee5\u901a\u8fc7\u9605\u8bfb\u5b8c\u6574\u7248\u7684\u54c6\u70b9\u6821\u56ed\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u6765\u4e86\u89e3\u8be6\u7ec6\u4fe1\u606f\u3002");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan,15,23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan,24,30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Opens the user agreement page in WebviewOptActivity with close and share hidden. The
        // consent dialog is not dismissed, so it is still showing when the user comes back.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i(TAG, "onClick: ");
                Intent myintent = new Intent(mContext, WebviewOptActivity.class);
                myintent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_about_yhxy));
                myintent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,getString(R.string.about_yhxy));
                myintent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWCLOSE, false);
                myintent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(myintent);
            }
        };
        // Same as clickableSpan1, but for the privacy policy link and title.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i(TAG, "onClick: ");
                Intent myintent = new Intent(mContext, WebviewOptActivity.class);
                myintent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_about_yszc));
                myintent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,getString(R.string.about_yszc));
                myintent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWCLOSE, false);
                myintent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(myintent);
            }
        };

        // Each range gets its own ClickableSpan, so a tap opens the matching page.
        spannableString.setSpan(clickableSpan1,15,23,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2,24,30,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Separate colour span objects are created for the two ranges.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#518ed2"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#518ed2"));
        spannableString.setSpan(span,15,23,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2,24,30,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        content2.setText(spannableString);
        content2.setMovementMethod(LinkMovementMethod.getInstance());  //不加这个没有超链接的效果
        content2.setHighlightColor(Color.TRANSPARENT);  //点击某一个textView后背景颜色的变化


        // show() builds and displays the dialog, so its window exists only after this call, and
        // the layout params are adjusted afterwards.
        final AlertDialog mydialog = builder.show();
        Window dialogWindow = mydialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        // Width is the screen width minus MyMothod.Dp2Px(mContext, 60). For example, if that call
        // returns 180 on a 1080-pixel-wide screen, the dialog is 900 pixels wide.
        lp.width = d.widthPixels - MyMothod.Dp2Px(mContext, 60);
        dialogWindow.setAttributes(lp);
        mydialog.getWindow().setBackgroundDrawableResource(R.drawable.privacy_bg);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the flag and both hashes computed in onInitData, so later launches skip
                // the dialog until an asset changes. key_app_version is saved here but is not part
                // of the check in onInitData.
                SPUtils.put(StartupActivity.this,"key_is_allow_privacy",true);
                SPUtils.put(StartupActivity.this,"key_app_version","1.7.8");
                SPUtils.put(StartupActivity.this,"key_is_pravice_file_md5",currentMd5);
                SPUtils.put(StartupActivity.this,"key_is_pravice_file2_md5",current2Md5);
                mydialog.dismiss();
                Navi();
            }
        });
        // Deny saves nothing and closes the activity, so the dialog appears again on the next
        // launch.
        tv_deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.cancel();
                finish();
            }
        });


    }



    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION, PERMISSIONS);
    }

    /**
     * AppInitManager is initialised before routing. The else-if chain runs the source checks in a
     * fixed order and stops at the first one that returns true. Order matters because several
     * checks have side effects: they connect Wi-Fi, clear notifications, save credentials or set
     * globals. A plain launch waits 500 ms before moving on.
     */
    private void Navi() {
        AppInitManager.InitInstance(mContext);
        Bundle bundle = getIntent().getExtras();
        finalIntent = new Intent(mContext, PullLayoutActivity.class);
        // Returns false when the pushed SSID is already the connected one, so that launch falls
        // through to the later checks.
        if (isFromPushFoundwifi(bundle)) {
            LogDebug.i(TAG, "从发现可用WIFI通知栏进入");
            finalIntent.putExtra("KEY_FROMPUSHNORMAL", true);
            GoToNext();
        } else if (isFromPushupdateNoty(bundle)) {
            LogDebug.i(TAG, "从更新通知进入");
            finalIntent.putExtra("KEY_FROMPUSHUPDATA", true);
            GoToNext();
        } else if (isFromPushMsgcenter(bundle)) {
            LogDebug.i(TAG, "从点击通知栏进入消息中心");
            finalIntent.putExtra("KEY_FROMPUSHMSGCENTER", true);
            GoToNext();
        } else if (isFromPushFeedback(bundle)) {
            LogDebug.i(TAG, "从点击通知栏进入意见反馈");
            finalIntent.putExtra("KEY_FROMPUSH_FEEDBACK", true);
            GoToNext();
        } else if (isFromPushNetDiagnose(bundle)) {
            LogDebug.i(TAG, "从点击通知栏进入网络诊断");
            finalIntent.putExtra("KEY_FROMPUSH_NET_NIAGNOSE", true);
            GoToNext();
        } else if (isFromOtherapp(bundle)) {
            LogDebug.i(TAG, "从第三方APP进入");
            finalIntent.putExtra("KEY_FROMOTHERAPP", true);
            GoToNext();
        } else if (isFromWeb()) {
            LogDebug.i(TAG, "从网页进入");
            finalIntent.putExtra("KEY_FROMWEB", true);
            GoToNext();
        } else {
            LogDebug.i(TAG, "普通启动");
            // new Handler() binds to the current thread's looper, which here is the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GoToNext();
                }
            },500);
        }

    }

    /**
     * Posts GoToNext onto the background view with a 500 ms delay.
     */
    private void ShowLoadingAD() {
        background.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogDebug.v(TAG, "getStartupAD start");
                GoToNext();
            }
        }, 500);
    }


    /**
     * Reads finalIntent, so Navi must have set it. finish() removes this screen from the back
     * stack, and the system fade animations replace the default transition.
     */
    private void GoToNext() {
        LogDebug.i(TAG, "GoToNext()");
        startActivity(finalIntent);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        finish();
    }

    /**
     * Returns true only when the extras hold the SSID key, that SSID appears in the latest scan
     * results, and the device is not already connected to it. It then tries an open, passwordless
     * connection and shows a toast. A connect exception is only logged, and the method still
     * returns true.
     */
    private boolean isFromPushFoundwifi(Bundle bundle) {// 从 discoveryNoty 进入
        if (bundle != null) {
            List<ScanResult> mWifiList = new ArrayList<>();
            WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiConnect mWifiConnect = new WifiConnect(mWifiManager);
            // getScanResults returns the results of the most recent scan; no new scan is started
            // here.
            mWifiList = mWifiManager.getScanResults();
            if (bundle.containsKey(WifiService.DUODIAN_SSID)) {
                String DuodianSsid = bundle.getString(WifiService.DUODIAN_SSID);
                for (int i = 0; i < mWifiList.size(); i++) {
                    if (mWifiList.get(i).SSID.equals(DuodianSsid)) {
                        if (DuodianSsid.equals(NetStatusTool.getSSID(mContext))) // 如果当前连接的hotspot即为推送过来的ssid
                        {
                        } else {
                            try {
                                mWifiConnect.connect(DuodianSsid, "", WifiConnect.WifiCipherType.WIFICIPHER_NOPASS);
                            } catch (Exception e) {
                                LogDebug.i("wifimodle", "mWifiConnect.connect Exception：" + e.getMessage());
                            }
                            LogDebug.i("wifimodle", "连接到指定ssid：" + DuodianSsid);
                            ToastUtil.makeText(this, getString(R.string.connect_to_wifi) + DuodianSsid, Toast.LENGTH_LONG).show();
                            // Returns on the first matching scan entry, so duplicate entries for
                            // the same SSID do not repeat the connect attempt.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isFromPushupdateNoty(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISPUSHUPDATE)) {
            LogDebug.i(TAG, "Loading界面收到push推送 更新");
            // The key is known to be present, so the default of true applies only when the stored
            // value is not a boolean.
            GlobalVariables.gExternalMsg.mIsFromPush = bundle.getBoolean(Extra_ISPUSHUPDATE, true);
            return true;
        }
        return false;
    }

    private boolean isFromPushMsgcenter(Bundle bundle) //从 MsgcenterNoty 进入
    {
        if (bundle != null && bundle.containsKey(Extra_ISPUSHMSGCENTER)) {
            LogDebug.i(TAG, "Loading界面收到push推送 消息中心");
            // The message centre, feedback and diagnose checks all clear notifications through
            // PushNotification before returning true.
            PushNotification.getInstance(mContext).removeAllNotify();
            return true;
        }
        return false;
    }

    private boolean isFromPushFeedback(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISPUSH_FEEDBACK)) {
            LogDebug.i(TAG, "Loading界面收到push推送 意见反馈");
            PushNotification.getInstance(mContext).removeAllNotify();
            return true;
        }
        return false;
    }

    private boolean isFromPushNetDiagnose(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISPUSH_NET_DIAGNOSE)) {
            LogDebug.i(TAG, "Loading界面收到push推送 网络诊断");
            PushNotification.getInstance(mContext).removeAllNotify();
            return true;
        }
        return false;
    }


    /**
     * Any non-null data URI counts as a web launch and returns true, even without credentials. For
     * example, a query with username=a and password=b saves a UserInfo and sets isFromOtherApp to
     * 1. A query with only username=a still returns true but saves nothing and leaves the flag
     * unchanged.
     */
    private boolean isFromWeb()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            Uri uri = null;
            // An exception while reading the data is logged and treated as not a web launch.
            try {
                uri =intent.getData();
            }catch (Exception e)
            {
                Log.i(TAG,"从网站web进入APP Exception" +e.toString());
                return false;
            }
            if(uri == null) {
                return false;
            }
            else{
                // the query carries the password, so it is left out of the log
                Log.i(TAG,"url:"+uri.buildUpon().clearQuery().build());
                String url = uri.getQueryParameter("username");
                String passwd = uri.getQueryParameter("password");
                // Both parameters must be present and non-empty before anything is saved.
                if(url != null && !url.equals("") && passwd != null && !passwd.equals("")) {
                    UserInfo users = new UserInfo();
                    users.setUserName(url);
                    users.setUserPsd(passwd);
                    users.setLoginTime(new Date());
                    users.save();
                    GlobalVariables.gExternalMsg.isFromOtherApp = 1;
                }

                return true;
            }

        }
        return false;
    }

    /**
     * Returns true whenever the extra key is present, even when its JSON fails to parse.
     */
    private boolean isFromOtherapp(Bundle bundle)//从第三方app中心 进入
    {
        if (bundle != null && bundle.containsKey(Extra_ISFROMOTHERAPP)) {
            String jsonData = bundle.getString(Extra_ISFROMOTHERAPP);
            Gson gson = new Gson();
            FromOtherAppResult resultObj = null;
            try {
                // Malformed JSON is caught and logged, leaving resultObj null. Gson also returns
                // null for null or empty input.
                resultObj = gson.fromJson(jsonData,FromOtherAppResult.class);
            } catch (Exception e) {
                LogDebug.i(TAG, "fromotherapp json Exception：" + e.getMessage());
            }
            UserInfo users = resultObj == null ? null : resultObj.getUserInfo();
            // The flag is reset to 0 first, so it ends as 1 only when the parsed user has a
            // non-empty name and password.
            GlobalVariables.gExternalMsg.isFromOtherApp = 0;
            if(users != null && users.getUserName()!=null && !users.getUserName().equals("") && users.getUserPsd()!=null && !users.getUserPsd().equals(""))
            {
                GlobalVariables.gExternalMsg.isFromOtherApp = 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Formats the ad_secounds string with the given time and renders it as HTML in tv_closed.
     */
    private void setADTimeTxt(String time) {
        String text = String.format(getResources().getString(R.string.ad_secounds), time);
        tv_closed.setText(Html.fromHtml(text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogDebug.i("startup", "onDestroy()");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogDebug.i("startup", "onActivityResult()" + resultCode);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                if (resultCode == 1) {
                    finish();
                    return;
                } else if (resultCode == 2) {
                    isNeedCheckPermission = false;
                    onInitData();
                } else {
                    onInitData();
                }
                break;
            }
        }
        // This runs for any request code, and RESULT_OK (-1) leads to Navi.
        if (resultCode == RESULT_OK) {
            Navi();
        }
    }


}
