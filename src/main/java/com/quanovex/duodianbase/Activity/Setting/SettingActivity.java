/*
 * Builds the settings screen and sends each row tap to its destination: the introduction and help
 * rows open bundled asset HTML in WebviewNorActivity, the about row opens AboutAcitvity, and the
 * version row runs a VersionController check. The share row opens a bottom popup. A tapped channel
 * goes through share, which fills a NewShareInfo from string resources and hands it to
 * ShareHelper. The ShareHelper callback broadcasts SHARED_CLOSED_ACTION, so broadcastReceiver
 * dismisses the popup. Both receivers are registered in onInitData and unregistered in onDestroy,
 * and onActivityResult forwards results to the Tencent SDK.
 */
package com.quanovex.duodianbase.Activity.Setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.about.AboutAcitvity;
import com.quanovex.duodianbase.Activity.webview.WebviewNorActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.TimerSignout.TimerSignoutActivity;
import com.quanovex.duodianbase.Update.CheckversionFactory;
import com.quanovex.duodianbase.Update.VersionController;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.tencent.tauth.Tencent;

/**
 * 
 * <p>
 * Title: 设置页面
 * </p>
 * <p>
 * Description: 主要有关于&帮助
 * </p>
 * 
 * @see SettingActivity 设置和关于我们
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 加载布局的inflater
     */
    private LayoutInflater           mInflater;
    /**
     * 功能介绍
     */
    private RelativeLayout           btnIntroduce;

    /**
     * Opens the share popup through popup().
     */
    private RelativeLayout           btnShare;

    /**
     * Opens AboutAcitvity through about().
     */
    private RelativeLayout           btnAboutUs;

    /**
     * Opens the bundled help page through help().
     */
    private RelativeLayout           btnHelp;

    /**
     * Body inflated from base_setting_view and installed with setBodyView before any control is
     * looked up.
     */
    private View                     mBodyView;

    private RelativeLayout           mShowCampusPageLayout;

    /**
     * 检查新版本
     */
    private RelativeLayout           layout_setting_check_newversion;

    /**
     * 弹出窗口
     */
    private PopupWindow              mPopupWindow;

    /**
     * 应用版本号
     */
    private TextView                 tv_app_version;

    /**
     * 初始化界面
     */
    @Override
    public void onInitUI() {
        // 初始化视图加载器
        mInflater = getLayoutInflater();
        // 加载要显示的布局
        mBodyView = mInflater.inflate(R.layout.base_setting_view, null);
        // 设置要显示的布局
        setBodyView(mBodyView);

        // setBodyView must run first so findView can locate the rows. findView must run before
        // setListener, which attaches listeners to the fields findView fills.
        init();
        // 获取需要控件
        findView();

        setListener();

        super.onInitUI();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Registers GroupReceiver for the version and demo-change actions, then broadcastReceiver
        // for SHARED_CLOSED_ACTION, which the share callbacks send.
        initReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SHARED_CLOSED_ACTION");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered here, so this relies on onInitData having registered
        // them; unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        unRegisterReceiver();
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * 获取需要的控件
     */
    private void findView() {
        // 获取功能介绍控件ID
        btnIntroduce = (RelativeLayout) findViewById(R.id.layout_setting_gnjs);
        // 获取分享控件ID
        btnShare = (RelativeLayout) findViewById(R.id.layout_setting_share);
        layout_setting_check_newversion = (RelativeLayout) findViewById(R.id.layout_setting_check_newversion);
        // 获取关于我们的控件ID
        btnAboutUs = (RelativeLayout) findViewById(R.id.layout_setting_about);
        // 获取帮助的控件ID
        btnHelp = (RelativeLayout) findViewById(R.id.layout_setting_help);

        tv_app_version = (TextView) findViewById(R.id.tv_app_version);

        // 获取应用版本号
        String softVersion = Global.appVersion;
        // 获取内部版本号
        int innerVersion = DeviceManagement.getInstance(mContext).getVersionBuild();

        // 外部版本号
        String outerVersion;

        // The flags choose the label. With version "2.1" and build 35, a release build shows
        // "V2.1", a test build shows "V2.1(build35)", and any other build shows "V2.1(build35
        // RC)".
        if (!Application.IsRelease) {
            if (Application.IsTestVersion) {
                outerVersion = "V" + softVersion + "(build" + innerVersion + ")";
            }
            else {
                outerVersion = "V" + softVersion + "(build" + innerVersion + " RC" + ")";
            }
        }
        else {
            outerVersion = "V" + softVersion;
        }

        tv_app_version.setText(outerVersion);

    }

    /**
     * 初始化
     */
    private void init() {
        setTitleText(getResources().getString(R.string.passport_setting));
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));
    }

    /**
     * 设置各项监听事件
     */
    private void setListener() {
        // 设置应用介绍的监听
        btnIntroduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                introduce();
            }
        });

        // 设置应用分享的监听
        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup();
            }
        });

        // 关于应用的监听
        btnAboutUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                about();
            }
        });

        // 帮助的点击事件
        btnHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                help();
            }
        });

        // 检查新版本
        layout_setting_check_newversion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Starts a version check on each tap; the three boolean flags are passed straight
                // to VersionController.
                new VersionController(mContext).CheckVersion(true, true, false);
            }
        });
    }

    /**
     * 初始化接收器并注册广播
     */
    private void initReceiver() {
        // The receiver is kept in mGroupReceiver so unRegisterReceiver can remove the same
        // instance it registered.
        mGroupReceiver = new GroupReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("base.Android.DrCOMWS.NEWVERSION");
        mFilter.addAction("base.Android.DrCOMWS.NEWVERSION_ERROECOED");
        mFilter.addAction("lib.broadcastactions.BASE_BOSSDEMO_CHANGE");

        registerReceiver(mGroupReceiver, mFilter);

    }

    /**
     * 广播接收器类
     */
    private class GroupReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Matches two of the three registered actions. Any exception thrown while handling
                // is printed and does not propagate out of onReceive.
                String action = intent.getAction();
                // 判断是否有新版本
                if ("base.Android.DrCOMWS.NEWVERSION".equals(intent.getAction())) {

                }
                else if ("lib.broadcastactions.BASE_BOSSDEMO_CHANGE".equals(intent.getAction())) {

                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void unRegisterReceiver() {
        unregisterReceiver(mGroupReceiver);
    }

    /**
     * 功能介绍
     */
    private void introduce() {
        Intent intent = new Intent(mContext, WebviewNorActivity.class);
        // Loads the introduction page bundled in the app's assets, titled from the
        // passport_introduce string.
        intent.putExtra("KEY_URL", "file:///android_asset/gnjs/gnjs.html?");
        intent.putExtra("KEY_TITLE_TEXT", getString(R.string.passport_introduce));
        startActivity(intent);

    }

    /**
     * 登录帮助
     */
    private void help() {
        Intent intent = new Intent(mContext, WebviewNorActivity.class);
        // Loads the help page bundled in the app's assets, with a fixed title.
        intent.putExtra("KEY_URL", "file:///android_asset/dlbz/index.html?");
        intent.putExtra("KEY_TITLE_TEXT", "帮助");
        startActivity(intent);

    }

    /**
     * 关于界面
     */
    private void about() {
        Intent intent = new Intent(mContext, AboutAcitvity.class);
        startActivity(intent);
    }

    /**
     * 定时退出
     */
    private void timersignout() {
        // Opens the timed sign-out screen.
        Intent intent = new Intent(mContext, TimerSignoutActivity.class);
        startActivity(intent);
    }

    private void checkversion() {
        // Asks CheckversionFactory for the checker created for the value 3 and requests the newest
        // version from it.
        CheckversionFactory.CreatCheckversion(mContext, 3).getNewVersion();

    }

    /**
     * Set by initReceiver and read by unRegisterReceiver.
     */
    private GroupReceiver mGroupReceiver;

    /**
     * 活动返回结果时的回调函数
     * 
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 传递回来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new ShareToQqFriendsBase listener receives the Tencent SDK's result for this request.
        ShareToQqFriendsBase util = new ShareToQqFriendsBase();
        Tencent.onActivityResultData(requestCode, resultCode, data, util);

        // For request code 10100 with any of the three listed result codes, the data is also
        // passed to Tencent.handleResultData with the same listener.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, util);
            }
        }

    }

    // 获取一个分享内容
    private Shareinfo getShareInfo() {
        // Builds share content from string resources. The en, zh_hans and zh_hant messages all get
        // the same text, sharedetail followed by sharelink, and the launcher icon is decoded as
        // the logo bitmap.
        Shareinfo sharefactory = new Shareinfo();
        sharefactory.setSharelogourl(getResources().getString(R.string.sharelogo));
        sharefactory.setShareurl(getResources().getString(R.string.sharelink));
        String shareInfo = getResources().getString(R.string.sharedetail)
                + getResources().getString(R.string.sharelink);
        Sharemsg sharemsg = new Sharemsg();
        sharemsg.setEn(shareInfo);
        sharemsg.setZh_hans(shareInfo);
        sharemsg.setZh_hant(shareInfo);
        sharefactory.setSharemsg(sharemsg);
        sharefactory.setSharelogo(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        sharefactory.setSharetitle(getResources().getString(R.string.sharetitle));

        return sharefactory;
    }

    private void share(ShareHelper.Channel channel) {
        Shareinfo sharefactory = getShareInfo();
        // Maps the Shareinfo onto a web-page NewShareInfo for the chosen channel, using the
        // zh_hans text as the content.
        NewShareInfo mShareInfo = new NewShareInfo();
        mShareInfo.setChannel(channel);
        mShareInfo.setType(ShareHelper.Type.WEB_PAGE);
        mShareInfo.setImageUrl(sharefactory.getSharelogourl());
        mShareInfo.setTitle(sharefactory.getSharetitle());
        mShareInfo.setContentText(sharefactory.getSharemsg().getZh_hans());
        mShareInfo.setUrl(sharefactory.getShareurl());

        // Success and failure both broadcast SHARED_CLOSED_ACTION, so the popup is dismissed
        // whatever the outcome.
        ShareHelper.getInstance().goShare(SettingActivity.this, mShareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo shareInfo) {
                //分享成功
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));

            }

            @Override
            public void onShareFailure(NewShareInfo shareInfo) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }
        });

    }

    /**
     * 分享完成后的广播
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // mPopupWindow is set only in popup(), so this expects the share popup to have been
            // opened on this screen before the broadcast arrives.
            mPopupWindow.dismiss();

        }
    };

    /**
     * 弹出分享窗口
     */
    private void popup() {

        LogDebug.i("SpeedShareActivity", "popup窗口");
        // 初始化PopupWindow弹出窗口
        View contentView = mInflater.inflate(R.layout.base_share_popup_view, null);
        // Each tap on the share row creates a new full-width, focusable popup and replaces the
        // previous one in mPopupWindow.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 弹出动画
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 触摸外部结束
        mPopupWindow.setOutsideTouchable(true);
        // 设置背景
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.white));
        mPopupWindow.setBackgroundDrawable(colorDrawable);

        // 加入点击事件
        contentView.findViewById(R.id.base_share_popup_llyt_qq_friend).setOnClickListener(this);
        contentView.findViewById(R.id.base_share_popup_llyt_wechat_friend).setOnClickListener(this);
        contentView.findViewById(R.id.base_share_popup_llyt_wechat_timeline).setOnClickListener(this);
        contentView.findViewById(R.id.base_share_popup_llyt_qq_qzone).setOnClickListener(this);
        contentView.findViewById(R.id.base_share_popup_btn_cancel).setOnClickListener(this);
        // Anchored to mLayout_body and shown at the bottom centre of the window.
        mPopupWindow.showAtLocation(mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Each channel tap starts the share and then dismisses the popup at once; cancel only
        // dismisses it.
        switch (view.getId()) {
        // QQ好友分享
        case R.id.base_share_popup_llyt_qq_friend:
            share(ShareHelper.Channel.QQ_FRIEND);
            mPopupWindow.dismiss();
            break;
        // 微信好友分享
        case R.id.base_share_popup_llyt_wechat_friend:
            share(ShareHelper.Channel.WECHAT_FRIEND);
            mPopupWindow.dismiss();
            break;
        case R.id.base_share_popup_llyt_wechat_timeline:
            share(ShareHelper.Channel.WECHAT_TIMELINE);
            mPopupWindow.dismiss();
            break;
        case R.id.base_share_popup_llyt_qq_qzone:
            share(ShareHelper.Channel.QQ_ZONE);
            mPopupWindow.dismiss();
            break;
        // 点击取消
        case R.id.base_share_popup_btn_cancel:
            mPopupWindow.dismiss();
            break;

        default:
            break;
        }

    }

    public void addPoints(NewShareInfo info) {
        // Returns early when info or its channel is null, because switching on a null enum throws
        // NullPointerException.
        if(info == null)
            return;
        ShareHelper.Channel channel = info.getChannel();
        if(channel == null)
            return;
        switch (channel) {
            case QQ_FRIEND:

                break;
            case QQ_ZONE:

                break;
            case WECHAT_FRIEND:

                break;
            case WECHAT_TIMELINE:

                break;
            default:

                break;
        }
    }

}
