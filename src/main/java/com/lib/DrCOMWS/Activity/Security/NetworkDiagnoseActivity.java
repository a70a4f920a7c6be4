/*
 * Runs a network diagnosis screen. One second after setup it checks the connection type. On mobile
 * data it shows a fixed normal result, offline it shows the no-network panel, and on Wi-Fi it
 * starts a diagnosis through InternalToolsDial, whose listener adds step rows to the list and then
 * reports a final result. While the Wi-Fi diagnosis runs, a broadcast receiver stops it and shows
 * a result if Wi-Fi is disabled or a network starts connecting. A result with upload flag 1 saves
 * a LogPath record with LitePal, and the commit button sends that record through
 * RetrofitUtils4SAPI, so saveLog must run before SendNetworkLog.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.NetworkDiagnoseAdapter;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.LogfileTool;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.quadafen.ui.View.tool.MyMothod;
import com.lib.DrCOMWS.obj.DiagnoseInfo;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.LogPath;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.drcomws.dial.Obj.DiagnoseResult;
import com.lib.drcomws.dial.interfaces.onNerworkDiagnoseListener;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity whose layout is inflated into the base activity's body. Its views are found once in
 * findView and then switched between animation, step list, completion and no-network states.
 */
@SuppressWarnings("ALL")
public class NetworkDiagnoseActivity extends BaseActivity {
    /**
     * Log tag used by LogDebug calls in this class; onResume logs under a separate literal tag.
     */
    private static final String DIAGNOSE= "NetworkDiagnoseActivity";
    private View mBodyView;

    /**
     * Layout_diagnose and Layout_NO_Net are shown as alternatives, so exactly one of them is
     * visible after NetworkStatus handles Mobile, WiFi or NotNet.
     */
    private LinearLayout layout_listview, layout_diagnose_complete, layout_anim,Layout_diagnose,Layout_NO_Net;
    private ListView mListview;
    private NetworkDiagnoseAdapter mAdapter;
    private Button btn_diagnose_commitResult;
    /**
     * Starts empty and is loaded with the current_network format template in onInitUI.
     * getStringFroformat then overwrites it with each formatted result.
     */
    private String current_network = "";
    private TextView wifiDetail, tv_diagnose_Result, tv_diagnose_resultDetail;
    /**
     * Non-null only while registered; UnregisterReceiver depends on this to avoid unregistering
     * twice.
     */
    private GroupReceiver mGroupReceiver;

    /**
     * Formats the diagnosis date as year-month-day joined by dashes, for example 2-digit month and
     * day after a 4-digit year.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private NetworkDiagnoseManagement diagnoseManagement;
    /**
     * Backing list handed to the adapter in onInitUI; onStep assigns to this field whatever
     * updataList returns.
     */
    private List<DiagnoseInfo> mData = new ArrayList<DiagnoseInfo>();
    private AnimationDrawable animaition_Loading;
    private ImageView iv_anim,IV_diagnose_emoji;
    private LayoutInflater mInflater;
    /**
     * Stays null until saveLog runs on an uploadable result; onResume, SendNetworkLog and
     * showDialog all read it.
     */
    private LogPath log;
    /**
     * Created on the UI thread; holds the delayed status check that onDestroy removes.
     */
    private Handler mStatusHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is passed to the base class before super.onCreate runs.
        setToContentViewId(R.layout.layout_netdiagnose);
        super.onCreate(savedInstanceState);
    }


    /**
     * Path of the diagnosis log file, resolved in onInitData from the name below and stored into
     * each saved LogPath.
     */
    public String mJnilogDiagnosepath ="";
    private String DuodianJniDiagnoseLog = "DuodianJniDiagnoseLog";

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        // The same layout is inflated again here and installed as the body view, and findView
        // searches the activity for its ids.
        mBodyView = mInflater.inflate(R.layout.layout_netdiagnose, null);
        setBodyView(mBodyView);
        // Title back button does the same as the hardware back key: it stops any running diagnosis
        // before finishing.
        SetBackBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
                LogDebug.i(DIAGNOSE,"stopNetworkDiagnose:onKeyDown");
                finish();
            }
        });
        setTitleText(getString(R.string.networkDiagnose));

        // The animation runs in a 100 ms delayed post, so by then findView below has already
        // assigned layout_anim and iv_anim.
        startAnimaition();
        findView();
        current_network = getString(R.string.current_network);
        // Adapter renders mData with one row layout; onStep later calls notifyDataSetChanged on it
        // as steps arrive.
        mAdapter = new NetworkDiagnoseAdapter(this, mData, R.layout.layout_netdiagnose_listview_item);
        mListview.setAdapter(mAdapter);
        //获取诊断日志
        ViewGroup.LayoutParams layoutPar = new ViewGroup.LayoutParams(
                MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar),
                MyMothod.Dp2Px(this, GlobalVariables.btnWidth_Titlebar));
        // Title-bar action that opens the list of saved diagnosis logs.
        TextView btnAction = new TextView(this);
        btnAction.setLayoutParams(layoutPar);
        btnAction.setBackgroundResource(R.drawable.title_diagnoeslog);
        btnAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NetworkDiagnoseLogsActivity.class);
                startActivity(intent);
            }
        });
        setTitleRightButton(btnAction);
        super.onInitUI();
    }

    private void findView() {
        layout_anim = (LinearLayout) findViewById(R.id.layout_anim);
        iv_anim = (ImageView) findViewById(R.id.iv_anim);
        mListview = (ListView) findViewById(R.id.listview_networkdiagnose);
        wifiDetail = (TextView) findViewById(R.id.tv_diagnose_wifiDetail);
        layout_listview = (LinearLayout) findViewById(R.id.layout_listview);
        layout_diagnose_complete = (LinearLayout) findViewById(R.id.layout_diagnose_complete);
        tv_diagnose_Result = (TextView) findViewById(R.id.tv_diagnose_Result);
        tv_diagnose_resultDetail = (TextView) findViewById(R.id.tv_diagnose_resultDetail);
        btn_diagnose_commitResult = (Button) findViewById(R.id.btn_diagnose_commitResult);
        Layout_diagnose = (LinearLayout) findViewById(R.id.Layout_diagnose);
        Layout_NO_Net = (LinearLayout) findViewById(R.id.Layout_NO_Net);
        IV_diagnose_emoji = (ImageView) findViewById(R.id.IV_diagnose_emoji);
        // Commit switches the result area to a waiting message in orange and hides the button, so
        // only one upload is started per tap. The upload then relies on log having been set by
        // saveLog.
        btn_diagnose_commitResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_diagnose_resultDetail.setVisibility(View.GONE);
                tv_diagnose_Result.setVisibility(View.VISIBLE);
                tv_diagnose_Result.setText(getString(R.string.diagnose_commitResult_wait));
                tv_diagnose_Result.setTextColor(getResources().getColor(R.color.orange_new_text));
                btn_diagnose_commitResult.setVisibility(View.GONE);
                IV_diagnose_emoji.setVisibility(View.VISIBLE);
                SendNetworkLog();

            }
        });
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Management helper that builds step rows, merges them into the list and looks up saved
        // logs by id.
        diagnoseManagement = new NetworkDiagnoseManagement(this);
        mJnilogDiagnosepath = new LogfileTool().getFilePath(mContext, DuodianJniDiagnoseLog);

        // Only in test builds does the native diagnosis also write its log to the path resolved
        // above.
        if (DrcomwsApplicationManager.mIsTestVersion) {
            InternalToolsDial.getInstance(mContext).writeNetworkDiagnoseLog(mJnilogDiagnosepath);
        }

        // The connection check is delayed by one second after data init; the Runnable is dropped
        // in onDestroy if the screen closes first.
        mStatusHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                NetworkStatus();
            }
        }, 1000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogDebug.i("DIAGNOSE", "onResume---------");
        // When a record was saved, it is re-read from the database by id. A commit flag stored
        // while this screen was paused then switches the view to the success text with its message
        // id.
        if (log != null) {
            LogPath logpath = diagnoseManagement.findLogById(log.getId());
            if (null != logpath && logpath.getCommit()) {
                btn_diagnose_commitResult.setVisibility(View.GONE);
                tv_diagnose_Result.setVisibility(View.VISIBLE);
                tv_diagnose_Result.setText(getString(R.string.diagnose_commitResult_success));
                tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
                btn_diagnose_commitResult.setVisibility(View.GONE);
                tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setText(mContext.getString(R.string.diagnosemsgid) + logpath.getMsgid());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps NetworkStatus from running on a destroyed screen.
        // Unregistering covers the case where no result arrived to unregister the receiver
        // earlier.
        mStatusHandler.removeCallbacksAndMessages(null);
        UnregisterReceiver();
    }

    /**
     * Fills the current template with str using String.format and stores the output back into
     * current_network. Later calls therefore format the stored text, not the resource.
     */
    private String getStringFroformat(String str) {
        current_network = String.format(current_network, str);
        return current_network;
    }

    /**
     * A fresh Handler on the calling thread starts the loading frames after 100 ms. The
     * AnimationDrawable is taken from the image's drawable only when none is cached, so the
     * resource must be an animation drawable for the cast.
     */
    private void startAnimaition() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                layout_anim.setVisibility(View.VISIBLE);
                iv_anim.setImageResource(R.drawable.icon_networkdiagnose_loading);
                if (animaition_Loading == null) {
                    animaition_Loading = (AnimationDrawable) iv_anim.getDrawable();
                }
                animaition_Loading.start();
            }
        }, 100);
    }

    /**
     * Acts only on a running animation; clearing the cached reference makes the next start read
     * the drawable again.
     */
    private void stopAnimaition() {
        if (animaition_Loading != null && animaition_Loading.isRunning()) {
            animaition_Loading.stop();
            animaition_Loading = null;
            iv_anim.clearAnimation();
        }
    }

    /**
     * Chooses one of three paths from the current network type. Mobile shows a finished normal
     * result at once with no diagnosis. WiFi shows the SSID and starts the native diagnosis.
     * NotNet shows the no-network panel. Any other type leaves the loading view as it is.
     */
    private void NetworkStatus() {
        NetWorkUtil.NetworkType status = NetWorkUtil.getCurrentNetworkType(this);
        LogDebug.i(DIAGNOSE, "status:" + status);
        if (status == NetWorkUtil.NetworkType.Mobile) {
            Layout_diagnose.setVisibility(View.VISIBLE);
            Layout_NO_Net.setVisibility(View.GONE);
            stopAnimaition();
            iv_anim.setImageResource(R.drawable.icon_diagnose_3g);
            // The network type text plus the data-network suffix becomes the argument for the
            // current-network template.
            wifiDetail.setText(getStringFroformat(NetWorkUtil.getCurrentNetworkTypeStr(this) + getString(R.string.data_network)));
            wifiDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
            layout_listview.setVisibility(View.GONE);
            layout_diagnose_complete.setVisibility(View.VISIBLE);
            IV_diagnose_emoji.setVisibility(View.VISIBLE);
            IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_happy);
            tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
            tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
            tv_diagnose_Result.setVisibility(View.VISIBLE);
            tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
            tv_diagnose_resultDetail.setText(getString(R.string.diagnose_resultNormal));
            tv_diagnose_resultDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
            // Mobile results never offer an upload, because log is not saved on this path.
            btn_diagnose_commitResult.setVisibility(View.GONE);
        } else if (status == NetWorkUtil.NetworkType.WiFi) {//wifi
            Layout_diagnose.setVisibility(View.VISIBLE);
            Layout_NO_Net.setVisibility(View.GONE);
            stopAnimaition();
            iv_anim.setImageResource(R.drawable.icon_diagnose_wifi);
            wifiDetail.setText(getStringFroformat(WifiToolManagement.getSSID(this)));
            wifiDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
            //开始 注册receiver
            initReceiver();
            LogDebug.i(DIAGNOSE, "start");
            InternalToolsDial.getInstance(mContext).networkDiagnose(listener);
        } else if (status == NetWorkUtil.NetworkType.NotNet) {

            Layout_NO_Net.setVisibility(View.VISIBLE);
            Layout_diagnose.setVisibility(View.GONE);

        }

    }

    /**
     * Builds a LogPath from device, Wi-Fi, app and dial versions plus the log file path, with type
     * fixed to "2". Calling LitePal save inserts it and assigns the id that later updates and
     * lookups use.
     */
    public void saveLog() {
        log = new LogPath();
        log.setUuid(DeviceManagement.getInstance(mContext).getUuId());
        log.setPathLog(mJnilogDiagnosepath);
        log.setSsid(WifiToolManagement.getSSID(mContext));
        log.setRedirectUrl(DrcomwsApplicationManager.gAuthProtocolInfo.feature.weburl);
        log.setType("2");
        log.setSsoName(DrcomwsApplicationManager.mSSOUsername);
        log.setAppver(Global.appVersion);
        log.setDialver(InternalToolsDial.getInstance(mContext).getVersion());
        log.setToken(DeviceManagement.getInstance(mContext).getPushTokenId());
        // The date text is the localized label followed by today's date in yyyy-MM-dd form.
        log.setDiagnoseDate(mContext.getString(R.string.diagnosetime) + mDateFormat.format(new Date()));
        log.save();
    }

    /**
     * 上传日志
     */
    public void SendNetworkLog() {
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // which lets onNext and onError touch views and show a dialog directly.
        RetrofitUtils4SAPI.getInstance(mContext)
                .NetworkLog(log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiagnoseOpret>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.i(DIAGNOSE, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport failure goes to the same prompt as a server-side refusal.
                        showDialog(log);
                        LogDebug.i(DIAGNOSE, "onError:" + e.toString());
                    }

                    @Override
                    public void onNext(DiagnoseOpret dipgnoseOpret) {
                        LogDebug.i(DIAGNOSE, "json:" + new Gson().toJson(dipgnoseOpret));
                        // Only an opflag of "1" counts as success. Then the record's isCommit and
                        // msgid columns are updated by its id, and the returned message id is
                        // shown under the success text.
                        if ("1".equals(dipgnoseOpret.getOpret().getOpflag())) {
                            ContentValues values = new ContentValues();
                            values.put("isCommit", true);
                            values.put("msgid", dipgnoseOpret.getMsgid());
                            DataSupport.update(LogPath.class, values, log.getId());
                            tv_diagnose_resultDetail.setVisibility(View.GONE);
                            tv_diagnose_Result.setVisibility(View.VISIBLE);
                            tv_diagnose_Result.setText(getString(R.string.diagnose_commitResult_success));
                            tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
                            btn_diagnose_commitResult.setVisibility(View.GONE);
                            tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                            tv_diagnose_resultDetail.setText(mContext.getString(R.string.diagnosemsgid) + dipgnoseOpret.getMsgid());
                        } else {
                            // A reply whose opflag is not "1", including a missing flag, is
                            // treated as a failed commit.
                            showDialog(log);
                        }
                    }
                });
    }

    /**
     * Failure prompt for a commit. Both buttons dismiss it and finish the activity, and Yes also
     * sets the record's AutoCommit column to true. Touches outside do not cancel it, so one of the
     * two buttons must be chosen.
     */
    public void showDialog(final LogPath log) {
        final Dialog lDialog = new Dialog(mContext, R.style.myMarkDialog);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.msg_dialog);
        lDialog.setCanceledOnTouchOutside(false);
        TextView tv_title = (TextView) lDialog.findViewById(R.id.tv_dialog_title);
        // The title view is set invisible but still takes its space, so the layout keeps its
        // height.
        tv_title.setVisibility(View.INVISIBLE);
        TextView tv_msg = (TextView)lDialog.findViewById(R.id.tv_dialog_msg);
        tv_msg.setText(getString(R.string.Notice_commitFail));
        Button btn_ok = (Button)lDialog.findViewById(R.id.btn_ok);
        btn_ok.setText(getString(R.string.Yes));
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ContentValues values = new ContentValues();
                values.put("AutoCommit", true);
                DataSupport.update(LogPath.class, values, log.getId());
                lDialog.dismiss();
                finish();
            }
        });
        Button btn_cancel = (Button)lDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setText(getString(R.string.No));
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lDialog.dismiss();
                finish();
            }
        });
        // Showing a dialog on a finishing activity would fail to attach its window, so it is
        // skipped in that case.
        if (!isFinishing()) {
            lDialog.show();
        }
    }

    /**
     * Callbacks from the native diagnosis. onStep appends or updates list rows, and onResult ends
     * the run and picks the completion view.
     */
    private onNerworkDiagnoseListener listener = new onNerworkDiagnoseListener() {

        @Override
        public void onStep(int step, String msg) {
            // Step 0 adds no row; any other step is turned into a DiagnoseInfo and merged into the
            // list.
            if (step != 0) {
                DiagnoseInfo info = diagnoseManagement.getDiagnoseInfo(step, msg);
                mData = diagnoseManagement.updataList(mData, info);
                LogDebug.i("NetworkDiagnoseActivity", "len" + mData.size());
                mAdapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onResult(final DiagnoseResult result) {
            // The run is over, so Wi-Fi change broadcasts no longer need to stop it.
            UnregisterReceiver();
            // An upload flag of 1 shows the commit button and saves the local record it will send.
            // Any other flag shows a plain result with the button hidden.
            if (result.getUploadFlag() == 1) {
                layout_listview.setVisibility(View.GONE);
                layout_diagnose_complete.setVisibility(View.VISIBLE);
                IV_diagnose_emoji.setVisibility(View.VISIBLE);
                IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_happy);
                tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
                tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
                tv_diagnose_Result.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setText(getString(R.string.diagnose_commitResult_detail));
                tv_diagnose_resultDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
                btn_diagnose_commitResult.setVisibility(View.VISIBLE);
                // 保存到本地数据库 方便以后使用
                saveLog();
            } else {
                layout_listview.setVisibility(View.GONE);
                layout_diagnose_complete.setVisibility(View.VISIBLE);
                tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
                tv_diagnose_Result.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
                tv_diagnose_Result.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                // Netstatus 1 gives the happy face with the normal message; any other value gives
                // the sad face with the no-network message.
                if (result.getNetstatus() == 1) {
                    IV_diagnose_emoji.setVisibility(View.VISIBLE);
                    IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_happy);
                    tv_diagnose_resultDetail.setText(getString(R.string.diagnose_resultNormal));
                } else {
                    IV_diagnose_emoji.setVisibility(View.VISIBLE);
                    IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_bad);
                    tv_diagnose_resultDetail.setText(getString(R.string.diagnose_resultNoNet));
                }

                tv_diagnose_resultDetail.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
                btn_diagnose_commitResult.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Result view used by the Wi-Fi receiver. It formats the SSID from the resource template, not
     * from current_network, always shows the sad face and hides the commit button.
     */
    private void showResultUI(String ssid, String netstatus) {
        Layout_diagnose.setVisibility(View.VISIBLE);
        Layout_NO_Net.setVisibility(View.GONE);
        stopAnimaition();
        iv_anim.setImageResource(R.drawable.icon_diagnose_wifi);
        String str = String.format(getString(R.string.current_network), ssid);
        wifiDetail.setText(str);
        wifiDetail.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
        layout_listview.setVisibility(View.GONE);
        layout_diagnose_complete.setVisibility(View.VISIBLE);
        IV_diagnose_emoji.setVisibility(View.VISIBLE);
        IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_bad);
        tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
        tv_diagnose_Result.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
        tv_diagnose_Result.setVisibility(View.VISIBLE);
        tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
        tv_diagnose_resultDetail.setText(netstatus);
        tv_diagnose_resultDetail.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
        btn_diagnose_commitResult.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops any running diagnosis and finishes, then still passes the key on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
            LogDebug.i(DIAGNOSE,"stopNetworkDiagnose:onKeyDown");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Listens for Wi-Fi on/off changes and Wi-Fi connection state changes.
     */
    private void initReceiver() {
        mGroupReceiver = new GroupReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mGroupReceiver, mFilter);
    }

    /**
     * The null check and reset let onResult and onDestroy both call this without unregistering
     * twice.
     */
    private void UnregisterReceiver() {
        if (mGroupReceiver != null) {
            unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
    }

    /**
     * Stops a running diagnosis when the Wi-Fi conditions it depends on change.
     */
    private class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing extra reads as 0, which does not equal WIFI_STATE_DISABLED, so it is
                // ignored.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                // Wi-Fi switched off: the result view shows a fixed literal as the network name
                // with the no-connection text, and the diagnosis is stopped.
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    showResultUI("无",getString(R.string.security_NetType_NOCONNECT));
                    //停止诊断
                    InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
                }

            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    State state = networkInfo.getState();
                    // The flag is true only for State.CONNECTING, so CONNECTED, DISCONNECTED and
                    // other states do nothing here.
                    boolean isConnected = state == State.CONNECTING;
                    if (isConnected) {
                        //停止诊断
                        InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
                        showResultUI(WifiToolManagement.getSSID(mContext),getString(R.string.diagnose_resultNetchange));
                        // The screen finishes 1500 ms later, and the network-change result stays
                        // visible until then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1500);

                    }
                }
            }
        }
    }

}
