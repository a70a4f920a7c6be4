/*
 * Collects the device's current network details, shows them on a diagnosis screen, probes IPv4 and
 * IPv6 reachability on request, and sends the gathered record to a server. onInitUI inflates the
 * layout and binds views through initView and findView. onInitData then calls updateUI, which
 * scans interfaces and DNS servers into the address lists, joined strings and IPv4/IPv6 flags. It
 * next calls testNetState, which on Wi-Fi starts an access-point check whose listener fills the
 * header through setAPInfo. The connectivity button feeds its result to getShowConnectivity, which
 * sets is_connect and enables submit. submitNetworkDiagnoseRecord reads all that shared state, so
 * it depends on both updateUI and the check having run first.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Ipv6;
import com.quanovex.duodianbase.Tool.Net.NetConnectivityChecker;
import com.google.gson.JsonObject;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Activity.DeviceOnline.DeviceOnlineActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.WiFiRange.StatusUtil;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.SubmitData;
import com.lib.DrCOMWS.obj.SubmitNum;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.String.NullUtils;
import com.lib.drcomws.dial.Obj.APInfo;
import com.lib.drcomws.dial.interfaces.networkCheckCallback;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络诊断页。
 * 通过该页面，可以提前知悉当前网络环境可提供的IP足(IPv4，IPV6，IPv4/IPv6双栈)。
 */
public class SecurityActivity extends BaseActivity {

    /**
     * Bound to the view with id sdfss; updateUI puts the IPv6 tag icon on it only when IPv6
     * addresses are shown.
     */
    private TextView security_tv_Ipv6_label;
    private LinearLayout linear_security_container;
    /**
     * Holds the last result of the access-point check; it is assigned only in setAPInfo, so it
     * stays null until the check on Wi-Fi succeeds.
     */
    public APInfo apInfo;
    private ImageView security_iv_title, iv_loading;
    private TextView security_tv_safe, tv_state, tv_ssid, tv_bssid, tv_portalname;
    private ImageView iv_ssid;
    private TextView security_tv_net;
    private LinearLayout Layout_NO_Net;
    private LinearLayout layout_submit_content;
    private RelativeLayout anim_container;
    private ImageView iv_anim;
    /**
     * Non-null only between startAnimation and a stopAnimation that found it running;
     * startAnimation uses the null test to avoid restarting an animation already in progress.
     */
    private AnimationDrawable animationDrawable;
    private LayoutInflater mInflater;
    private View mBodyView;


    private LinearLayout security_Layout_netinfo;
    private TextView security_tv_netType, security_tv_Ip, security_tv_Ipv6, security_tv_Mac, security_tv_DNS, security_tv_DNS_ipv6, security_tv_current_env, security_tv_terminal_check, security_tv_net_status;
    private TextView disclaimer;
    private Button btn_submit, btn_security_copy_dns, btn_security_copy_ip, btn_check_connectivity;

    private EditText security_et_username, security_et_contact_info, security_et_company, security_et_question_desc;
    private RelativeLayout RLayout_deviceonline, RLayout_networkDiagnose;
    private Animation rotateAnimation;

    private String ipv4Address = "";
    private String ipv6Address = ""; //多个
    private String ipv6Dns = "";
    private String ipv4Dns = "";
    private String wificaption;
    private String BSSID;
    private String portalname;
    private String macdddress;
    private String portalid;
    /**
     * updateUI also stores 0 for an unknown network, 3 for Wi-Fi while statusType is 584, and 4
     * for Wi-Fi while statusType is 640; the value is sent unchanged as networktype.
     */
    private int networktype;//网络类型（1 为2G/3G/4G , 2 为 wifi ）

    /**
     * Same addresses as ipv4Address and ipv6Address but kept one per entry, so
     * submitNetworkDiagnoseRecord can turn them into JSON arrays.
     */
    private List<String> ipv4s = new ArrayList<String>();
    private List<String> ipv6s = new ArrayList<String>();

    /**
     * Filled from the connected network's DNS servers in updateUI; setAPInfo also appends the
     * access point's DNS to ipv4_dnses, and the list is submitted only on the mobile path.
     */
    private List<String> ipv4_dnses = new ArrayList<String>();
    private List<String> ipv6_dnses = new ArrayList<String>();

    /**
     * 提交接口使用
     */
    private boolean isSupportIpv6;
    /**
     * updateUI sets isSupportIpv6 for any IPv6 address whose text starts with "fe", such as a
     * link-local fe80:: address, and sets isHasIpv6Ads for every other IPv6 address; submit maps
     * these flags to networkcheck and currencyNetwork.
     */
    private boolean isHasIpv6Ads;  //ipv6是否有可用ip
    private boolean isHasIpv4Ads; //ipv4是否有可用ip
    private boolean isIpv6Available; //ipv6是否可用
    /**
     * Written only by getShowConnectivity, which also uses 0 for no connection; until a check
     * succeeds it keeps its default of 0 and that is what gets submitted.
     */
    private int is_connect;//1 表示可连通 ipv4 ，2 表示可连通 ipv6 ，3 表示 ipv4 v4 和 ipv6 都可连通
    /**
     * Built fresh on each submit attempt and kept in a field so the asynchronous error callback
     * can still call save on the same record.
     */
    private SubmitData data;
    /**
     * Result handler for the access-point check started in testNetState; both outcomes hide the
     * loading area and the no-network panel and reveal the main container.
     */
    private networkCheckCallback listener = new networkCheckCallback() {

        @Override
        public void onResult(final APInfo info) {
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.GONE);
            linear_security_container.setVisibility(View.VISIBLE);
            Log.i("APInfo", "---APInfo---" + info.toString());
            // Hands the result to setAPInfo, which runs after updateUI and therefore overrides the
            // network type text that updateUI wrote.
            setAPInfo(info);
        }

        @Override
        public void onFail(int errCode) {
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.GONE);
            linear_security_container.setVisibility(View.VISIBLE);
            // On failure the disclaimer and the whole network-details block are hidden, so the
            // screen shows only the offline picture and the timeout message.
            disclaimer.setVisibility(View.GONE);
            security_Layout_netinfo.setVisibility(View.GONE);
            security_iv_title.setImageResource(R.drawable.pic_offline);
            security_tv_safe.setText("");
            tv_state.setText(getString(R.string.checknet_outtime));
            tv_state.setTextColor(getResources().getColor(R.color.security_safe));
        }
    };


    /**
     * Binds every view and installs all click handlers; updateUI, testNetState and the listener
     * dereference these fields, so this must run before onInitData.
     */
    public void findView() {

        //安全信息
        linear_security_container = (LinearLayout) findViewById(R.id.linear_security_container);
        security_iv_title = (ImageView) findViewById(R.id.security_iv_title);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        security_tv_safe = (TextView) findViewById(R.id.security_tv_safe);
        tv_state = (TextView) findViewById(R.id.security_tv_state);
        tv_ssid = (TextView) findViewById(R.id.security_tv_ssid);
        tv_bssid = (TextView) findViewById(R.id.security_tv_bssid);
        iv_ssid = (ImageView) findViewById(R.id.security_iv_ssid);
        tv_portalname = (TextView) findViewById(R.id.security_tv_portalname);
        security_tv_net = (TextView) findViewById(R.id.security_tv_net);
        Layout_NO_Net = (LinearLayout) findViewById(R.id.Layout_NO_Net);
        layout_submit_content = (LinearLayout) findViewById(R.id.layout_submit_content);
        anim_container = (RelativeLayout) findViewById(R.id.security_layout_anim);
        iv_anim = (ImageView) findViewById(R.id.security_iv_anim);


        //安全测试-网络状况
        security_Layout_netinfo = (LinearLayout) findViewById(R.id.security_Layout_netinfo);
        security_tv_netType = (TextView) findViewById(R.id.security_tv_netType);
        security_tv_Ip = (TextView) findViewById(R.id.security_tv_Ip);
        security_tv_Ipv6 = (TextView) findViewById(R.id.security_tv_Ipv6);
        security_tv_Ipv6_label = (TextView) findViewById(R.id.sdfss);
        security_tv_Mac = (TextView) findViewById(R.id.security_tv_Mac);
        security_tv_DNS = (TextView) findViewById(R.id.security_tv_DNS);
        security_tv_DNS_ipv6 = (TextView) findViewById(R.id.security_tv_DNS_ipv6);
        security_tv_current_env = (TextView) findViewById(R.id.security_tv_current_env);
        security_tv_terminal_check = (TextView) findViewById(R.id.security_tv_terminal_check);
        security_tv_net_status = (TextView) findViewById(R.id.security_tv_net_status);

        //设置免责声明
        disclaimer = (TextView) findViewById(R.id.disclaimer);


        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_security_copy_dns = (Button) findViewById(R.id.btn_security_copy_dns);
        btn_security_copy_ip = (Button) findViewById(R.id.btn_security_copy_ip);
        btn_check_connectivity = (Button) findViewById(R.id.btn_check_connectivity);

        security_et_username = (EditText) findViewById(R.id.security_et_username);
        security_et_contact_info = (EditText) findViewById(R.id.security_et_contact_info);
        security_et_company = (EditText) findViewById(R.id.security_et_company);
        security_et_question_desc = (EditText) findViewById(R.id.security_et_question_desc);

        //网络增值服务
        RLayout_deviceonline = (RelativeLayout) findViewById(R.id.RLayout_deviceonline);
        RLayout_networkDiagnose = (RelativeLayout) findViewById(R.id.RLayout_networkDiagnose);
        // Both service rows simply open their own screens with no extras.
        RLayout_deviceonline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent deviceonline = new Intent(mContext, DeviceOnlineActivity.class);
                startActivity(deviceonline);
            }
        });
        RLayout_networkDiagnose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent networkDiagnoseIntent = new Intent(mContext, NetworkDiagnoseActivity.class);
                startActivity(networkDiagnoseIntent);
            }
        });

        // Submit starts disabled and is enabled only when a connectivity check succeeds, so
        // is_connect has been computed before any record can be sent.
        btn_submit.setClickable(false);
        btn_submit.setEnabled(false);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-step flow keyed on the button label: the first tap reveals the contact form
                // and relabels the button, the second tap with the new label actually submits.
                if ("提交检测结果".equals(btn_submit.getText().toString())) {
                    layout_submit_content.setVisibility(View.VISIBLE);
                    btn_submit.setText("提交");
                } else if ("提交".equals(btn_submit.getText().toString())) {
                    submitNetworkDiagnoseRecord();
                }

            }
        });

        // Copies the IPv6 address text; the button is made visible only when updateUI found IPv6
        // addresses, and any clipboard exception is swallowed without feedback.
        btn_security_copy_ip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text copy", security_tv_Ipv6.getText().toString()));
                    ToastUtil.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        // Copies the IPv6 DNS text; updateUI shows this button only when DNS servers with a colon
        // were collected from the link properties.
        btn_security_copy_dns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text copy", security_tv_DNS_ipv6.getText().toString()));
                    ToastUtil.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        btn_check_connectivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the check button while the probe runs so it cannot be started twice; the
                // error callback shows it again for a retry.
                btn_check_connectivity.setVisibility(View.GONE);
                iv_loading.setVisibility(View.VISIBLE);
                rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
                iv_loading.startAnimation(rotateAnimation);
                NetConnectivityChecker mNetConnectivityChecker = new NetConnectivityChecker(mContext);
                // The result callbacks may arrive off the main thread, which is why each view
                // update is posted through runOnUiThread.
                mNetConnectivityChecker.getNetConnectivity(7, new NetConnectivityChecker.OnNetConnectivityListener() {
                    @Override
                    public void onSuccess(final int result) {
                        LogDebug.i("NetConnectivityChecker", "onSuccess: result = " + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Enabling submit happens before getShowConnectivity, so its early
                                // returns for unrecognised status types still leave the button
                                // usable.
                                btn_submit.setClickable(true);
                                btn_submit.setEnabled(true);
                                iv_loading.clearAnimation();
                                iv_loading.setVisibility(View.GONE);

                                // The integer result is decoded by getShowConnectivity: 3 means
                                // both families reached, 2 only IPv6, 1 only IPv4, anything else
                                // neither.
                                getShowConnectivity(result);

                            }
                        });

                    }

                    // This overload only logs; the screen reacts solely to the integer variant.
                    @Override
                    public void onSuccess(boolean isConnect) {
                        LogDebug.i("NetConnectivityChecker", "onSuccess2: result = " + isConnect);
                    }

                    @Override
                    public void onError(String errInfo) {
                        LogDebug.i("NetConnectivityChecker", "onError: errInfo = " + errInfo);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On error submit stays disabled, so the user must rerun the check
                                // successfully before a record can be sent.
                                iv_loading.clearAnimation();
                                iv_loading.setVisibility(View.GONE);
                                btn_check_connectivity.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });


            }
        });
    }

    /**
     * Combines the probe result with the shared online status type and the supported IP type to
     * set the status text, is_connect and a status image. Status types are grouped by which
     * StatusUtil switcher draws the image. Example: result 2, statusType 1032, types 3 gives
     * "已连通IPv6", is_connect 2 and third-network image 44.
     */
    private void getShowConnectivity(int result) {
        boolean ipv4, ipv6;
        ipv4 = false;
        ipv6 = false;
        // Translates the checker's code into two booleans; an unexpected code leaves both false
        // and falls into the "neither reachable" branches.
        switch (result) {
            case 3://ipv4,ipv6都连通
                ipv4 = true;
                ipv6 = true;
                break;
            case 2:
                ipv6 = true;
                break;
            case 1:
                ipv4 = true;
                break;
            default:
                break;
        }

        // The value from NetWorkUtil picks among the image indexes for each outcome; values other
        // than 1, 2 or 3 leave the index at 0.
        int types = NetWorkUtil.getSupportIpType();
        LogDebug.i("StatusUtil", "Security onSuccess: " + types);

        // 状态图片编号，未匹配到IP类型时为0
        int imageIndex = 0;

        // Reads global status shared with the rest of the app, so the result depends on what other
        // components last stored there; unlisted values change nothing here.
        switch (DrcomwsApplicationManager.onlineInfo.statusType) {

            // For these statuses the probe result is ignored and the status is always reported as
            // not connected with is_connect 0.
            case 2:
                security_tv_net_status.setText("未连通网络");
                is_connect = 0;
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                return;
            case 640:
            case 1664:
            case 2176:
                security_tv_net_status.setText("未连通网络");
                is_connect = 0;
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                // Example: statusType 1664 with types 2 draws image 20 even though the probe may
                // have reached a network.
                if (types == 1) {
                    imageIndex = 22;
                } else if (types == 2) {
                    imageIndex = 20;
                } else if (types == 3) {
                    imageIndex = 21;
                }
                StatusUtil.getInstance(mContext).switchDuoDianNetworkImage(imageIndex);
                return;
            // Only logs and returns, leaving the status text and is_connect from any earlier check
            // untouched.
            case 576:
                LogDebug.i("hzy", "哆点在线非正常网络状态");
                return;
            // The same four-way outcome logic appears for 584, for 1032 and 1608, and for 2632;
            // only the image numbers and the StatusUtil switcher differ. Example: result 1 with
            // types 2 gives "已连通IPv4", is_connect 1 and image 23.
            case 584:
                if (ipv4 && ipv6) {
                    //ipv4 + ipv6
                    security_tv_net_status.setText("已连通IPv4+IPv6");
                    is_connect = 3;
                    imageIndex = 27;
                } else if (ipv4 && !ipv6) {
                    security_tv_net_status.setText("已连通IPv4");
                    is_connect = 1;
                    // For IPv4-only success, types 3 has no image of its own here and leaves the
                    // index at 0.
                    if (types == 1) {
                        imageIndex = 29;
                    } else if (types == 2) {
                        imageIndex = 23;
                    }
                } else if (!ipv4 && ipv6) {
                    security_tv_net_status.setText("已连通IPv6");
                    is_connect = 2;
                    if (types == 1) {
                        imageIndex = 30;
                    } else if (types == 3) {
                        imageIndex = 25;
                    }
                } else {
                    //均无法连通
                    security_tv_net_status.setText("未连通网络");
                    is_connect = 0;
                    if (types == 1) {
                        imageIndex = 28;
                    } else if (types == 2) {
                        imageIndex = 24;
                    } else if (types == 3) {
                        imageIndex = 26;
                    }
                }
                // The image is switched only after one of the four branches has chosen its index,
                // including 0 when no type matched.
                StatusUtil.getInstance(mContext).switchDuoDianNetworkImage(imageIndex);
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                return;
            // Like 576, only logs and leaves the previous display and is_connect in place.
            case 2120:
                LogDebug.i("hzy", "锐捷在线");
                return;
            case 3584:
                security_tv_net_status.setText("未连通网络");
                is_connect = 0;
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                return;
            // These two statuses share one branch drawn through switchThirdNetworkImage; for
            // example neither family reachable with types 3 gives image 41.
            case 1032:
            case 1608:
                if (ipv4 && ipv6) {
                    //ipv4 + ipv6
                    security_tv_net_status.setText("已连通IPv4+IPv6");
                    is_connect = 3;
                    imageIndex = 45;
                } else if (ipv4 && !ipv6) {
                    security_tv_net_status.setText("已连通IPv4");
                    is_connect = 1;
                    if (types == 1) {
                        imageIndex = 46;
                    } else if (types == 2) {
                        imageIndex = 43;
                    }
                } else if (!ipv4 && ipv6) {
                    security_tv_net_status.setText("已连通IPv6");
                    is_connect = 2;
                    if (types == 1) {
                        imageIndex = 47;
                    } else if (types == 3) {
                        imageIndex = 44;
                    }
                } else {
                    //均无法连通
                    security_tv_net_status.setText("未连通网络");
                    is_connect = 0;
                    if (types == 1) {
                        imageIndex = 42;
                    } else if (types == 2) {
                        imageIndex = 40;
                    } else if (types == 3) {
                        imageIndex = 41;
                    }
                }
                // Uses the third-network image set, unlike the 584 branch which uses the DuoDian
                // set.
                StatusUtil.getInstance(mContext).switchThirdNetworkImage(imageIndex);
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                return;
            // Reports not connected regardless of the probe, and reuses the same "neither
            // reachable" image numbers as the 1032 branch.
            case 1024:
                security_tv_net_status.setText("未连通网络");
                is_connect = 0;
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                if (types == 1) {
                    imageIndex = 42;
                } else if (types == 2) {
                    imageIndex = 40;
                } else if (types == 3) {
                    imageIndex = 41;
                }
                StatusUtil.getInstance(mContext).switchThirdNetworkImage(imageIndex);
                return;
            case 3712:
                security_tv_net_status.setText("未连通网络");
                is_connect = 0;
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                return;
            // Drawn through switchDataNetworkImage; for example result 3 gives "已连通IPv4+IPv6",
            // is_connect 3 and image 6 regardless of types.
            case 2632:
                if (ipv4 && ipv6) {
                    //ipv4 + ipv6
                    security_tv_net_status.setText("已连通IPv4+IPv6");
                    is_connect = 3;
                    imageIndex = 6;
                } else if (ipv4 && !ipv6) {
                    security_tv_net_status.setText("已连通IPv4");
                    is_connect = 1;
                    if (types == 1) {
                        imageIndex = 7;
                    } else if (types == 2) {
                        imageIndex = 4;
                    }
                } else if (!ipv4 && ipv6) {
                    security_tv_net_status.setText("已连通IPv6");
                    is_connect = 2;
                    if (types == 1) {
                        imageIndex = 8;
                    } else if (types == 3) {
                        imageIndex = 5;
                    }
                } else {
                    //均无法连通
                    security_tv_net_status.setText("未连通网络");
                    is_connect = 0;
                    if (types == 1) {
                        imageIndex = 3;
                    } else if (types == 2) {
                        imageIndex = 1;
                    } else if (types == 3) {
                        imageIndex = 2;
                    }
                }
                StatusUtil.getInstance(mContext).switchDataNetworkImage(imageIndex);
                btn_submit.setClickable(true);
                btn_submit.setEnabled(true);
                // Ends with break rather than return, but nothing follows the switch, so the
                // effect is the same.
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        // Inflates the body without a parent, hands it to the base class, sets the title bar,
        // binds views, then hides the loading area before the base class continues its own setup.
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.layout_security, null);
        setBodyView(mBodyView);
        initView();
        findView();
        anim_container.setVisibility(View.GONE);
        super.onInitUI();
    }

    /**
     * Only touches the title bar, so it can run before findView binds the body views.
     */
    public void initView() {
        setTitleText(getString(R.string.main_save));
        showSubmitBtn();
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // updateUI must come first: it fills the network details that the access-point result
        // later partly overrides and that submit reads.
        updateUI();
        testNetState();
    }

    /**
     * Gathers local addresses and DNS servers into the lists, joined strings and flags, then
     * writes every network-detail field and the values later submitted. Every address is appended,
     * so a second call would add duplicates to the lists and strings. Any failure while listing
     * interfaces is caught and printed, leaving whatever was collected so far.
     */
    private void updateUI() {

        try {
            // Iterate over the network interfaces
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // On Wi-Fi only the interface displayed as wlan0 is read; on mobile every interface is
            // read with loopback addresses skipped.
            for (NetworkInterface ni : networkInterfaces) {
                if ((!GlobalVariables.isMobileType && ni.getDisplayName().equals("wlan0")))// Wi-Fi
                {
                    // Iterate over their IP addresses
                    // Each network interface may have multiple IP addresses.
                    List<InetAddress> addresses = Collections.list(ni.getInetAddresses());

                    for (InetAddress address : addresses) {
                        if (address instanceof Inet4Address) {
                            String ipString = address.getHostAddress();
                            Log.i("TAGASDS", "onCreate4: " + ipString);
                            isHasIpv4Ads = true;
                            ipv4s.add(ipString);
                            // The separator is empty for the first address so the joined text
                            // never begins with a newline.
                            String split = TextUtils.isEmpty(ipv4Address) ? "" : "\n";
                            ipv4Address = ipv4Address + split + ipString;
                        } else if (address instanceof Inet6Address) {
                            String ipString = address.getHostAddress();

                            Log.i("TAGASDS", "onCreate6: " + ipString);

                            // 去掉地址后面的"%wlan0"
                            if (ipString.contains("wlan")) {
                                // Drops the scope suffix, so "fe80::1%wlan0" is stored as
                                // "fe80::1".
                                ipString = ipString.replace("%wlan0", "");
                            }

                            ipv6s.add(ipString);
                            String split = TextUtils.isEmpty(ipv6Address) ? "" : "\n";
                            ipv6Address = ipv6Address + split + ipString;

                            // A Wi-Fi address such as "fe80::1" only sets isSupportIpv6, while
                            // "2001:db8::5" sets isHasIpv6Ads; both still go into the list and the
                            // display text.
                            if (ipString.startsWith("fe")) {
                                isSupportIpv6 = true;
                            } else {
                                isHasIpv6Ads = true;
                            }
                        }
                    }
                } else if (GlobalVariables.isMobileType) {
                    List<InetAddress> addresses = Collections.list(ni.getInetAddresses());
                    for (InetAddress address : addresses) {
                        // Skips the loopback addresses in their plain text forms before
                        // classifying the rest.
                        if (address.getHostAddress().equals("127.0.0.1")
                                || address.getHostAddress().equals("::1")) {
                            continue;
                        }
                        if (address instanceof Inet4Address) {
                            String ipString = address.getHostAddress();
                            Log.i("TAGASDS", "onCreate4: " + ipString);
                            isHasIpv4Ads = true;
                            ipv4s.add(ipString);
                            String split = TextUtils.isEmpty(ipv4Address) ? "" : "\n";
                            ipv4Address = ipv4Address + split + ipString;
                        } else if (address instanceof Inet6Address) {
                            String ipString = address.getHostAddress();
                            // Skips the loopback address when its text carries a scope suffix.
                            if (ipString.equals("::1%1")) {
                                continue;
                            }
                            // 不需要加%后面的内容，所以截取%之前的
                            if (ipString.contains("%")) {
                                // Cuts at the first percent sign, so "fe80::2%rmnet_data0" becomes
                                // "fe80::2".
                                ipString = ipString.substring(0, ipString.indexOf("%"));
                            }
                            Log.i("TAGASDS", "onCreate6: " + ipString);

                            if (ipString.contains("rmnet_data0")) {
                                ipString = ipString.replace("%rmnet_data0", "");
                            } else if (ipString.contains("dummy0")) {
                                ipString = ipString.replace("%dummy0", "");
                            } else if (ipString.contains("rmnet_data1")) {
                                ipString = ipString.replace("%rmnet_data1", "");
                            } else if (ipString.contains("rmnet_data2")) {
                                ipString = ipString.replace("%rmnet_data2", "");
                            } else if (ipString.contains("rmnet_data3")) {
                                ipString = ipString.replace("%rmnet_data3", "");
                            } else if (ipString.contains("rmnet_data4")) {
                                ipString = ipString.replace("%rmnet_data4", "");
                            } else if (ipString.contains("rmnet_data5")) {
                                ipString = ipString.replace("%rmnet_data5", "");
                            } else if (ipString.contains("rmnet_data6")) {
                                ipString = ipString.replace("%rmnet_data6", "");
                            } else if (ipString.contains("rmnet_data7")) {
                                ipString = ipString.replace("%rmnet_data7", "");
                            } else if (ipString.contains("rmnet_data8")) {
                                ipString = ipString.replace("%rmnet_data8", "");
                            } else if (ipString.contains("ccmni")) {
                                ipString = ipString.replace("%ccmni", "");
                            }

                            ipv6s.add(ipString);
                            String split = TextUtils.isEmpty(ipv6Address) ? "" : "\n";
                            ipv6Address = ipv6Address + split + ipString;

                            if (ipString.startsWith("fe")) {
                                isSupportIpv6 = true;
                            } else {
                                isHasIpv6Ads = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Interface scanning stops at the first exception, but the DNS lookup and all display
            // updates below still run.
            ex.printStackTrace();
        }

        // getDNSServer relies on Network and LinkProperties, which exist only from API 21, so
        // older devices skip straight to the display code.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Null means no connected network was found, and the loops are skipped.
                List<InetAddress> dnses = getDNSServer();
                if (dnses != null) {
                    for (int i = 0; i < dnses.size(); i++) {
                        String dnsIp = dnses.get(i).getHostAddress();
                        Log.i("TAGASDS", "getDNSS: " + dnsIp);
                        // Any colon marks an IPv6 server, which is placed in the newline-joined
                        // IPv6 text; the rest go into the comma-joined IPv4 text.
                        if (dnsIp.contains(":") || dnsIp.contains("::")) {
                            String split = TextUtils.isEmpty(ipv6Dns) ? "" : "\n";
                            ipv6Dns = ipv6Dns + split + dnsIp;

                            ipv6_dnses.add(dnsIp);
                        } else {
                            String split = TextUtils.isEmpty(ipv4Dns) ? "" : ", ";
                            ipv4Dns = ipv4Dns + split + dnsIp;

                            ipv4_dnses.add(dnsIp);
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }

        // Network type is decided in this order: the global mobile flag wins over the detected
        // type, then Wi-Fi is split by statusType 584, 640 or other, then plain mobile, then
        // unknown.
        NetWorkUtil.NetworkType netType = NetWorkUtil.getCurrentNetworkType(this);
        if (GlobalVariables.isMobileType) {
            this.security_tv_netType.setText("2G/3G/4G");
            this.tv_portalname.setText("未知");
            networktype = 1;
        } else if (netType == NetWorkUtil.NetworkType.WiFi) {
            if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {
                this.security_tv_netType.setText("哆点认证Wi-Fi（已登录）");
                // Reads the portal name from global auth info and falls back to "未知" when it is
                // empty.
                if (!TextUtils.isEmpty(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname)) {
                    tv_portalname.setText(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);
                } else {
                    tv_portalname.setText("未知");
                }
                networktype = 3;
            } else if (DrcomwsApplicationManager.onlineInfo.statusType == 640) {
                this.security_tv_netType.setText("哆点认证Wi-Fi（未登录）");
                if (!TextUtils.isEmpty(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname)) {
                    tv_portalname.setText(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);
                } else {
                    tv_portalname.setText("未知");
                }
                networktype = 4;
            } else {
                this.security_tv_netType.setText("Wi-Fi");
                this.tv_portalname.setText("未知");
                networktype = 2;
            }

        } else if (netType == NetWorkUtil.NetworkType.Mobile) {
            this.security_tv_netType.setText("2G/3G/4G");
            this.tv_portalname.setText("未知");
            networktype = 1;
        } else {
            // Unknown networks store networktype 0 and show "未知网络".
            this.security_tv_netType.setText("未知网络");
            this.tv_portalname.setText("未知");
            networktype = 0;
        }

        this.security_Layout_netinfo.setVisibility(View.VISIBLE);
        // SSID and BSSID are shown only off mobile; the stored copies below are read the same way
        // and overwritten with "--" on mobile so the submitted record matches the screen.
        if (!GlobalVariables.isMobileType) {
            this.tv_ssid.setText(WifiToolManagement.getSSID(mContext));
            this.tv_bssid.setText(WifiToolManagement.getBSSID(mContext));
        } else {
            this.tv_ssid.setText("--");
            this.tv_bssid.setText("--");
        }
        wificaption = WifiToolManagement.getSSID(mContext);
        BSSID = WifiToolManagement.getBSSID(mContext);
        if (GlobalVariables.isMobileType) {
            BSSID = "--";
            wificaption = "--";
        }
        // The MAC is shown upper-cased, while macdddress below keeps the value exactly as
        // WifiToolManagement returned it.
        security_tv_Mac.setText(WifiToolManagement.getMacAddr().toUpperCase());
        // The module check is true only when an address starting with "fe" was seen, so a device
        // with only global IPv6 addresses still reports no module.
        if (isSupportIpv6) {
            security_tv_terminal_check.setText("本机内核已安装了IPv6模块");
            setRightImage(security_tv_terminal_check);
        } else {
            security_tv_terminal_check.setText("本机未检测到IPv6模块");
        }
        if (isHasIpv4Ads && !NullUtils.isNull(ipv4Address)) {
            security_tv_Ip.setText(ipv4Address);
        } else if (WifiToolManagement.getIpAddress(mContext) != null && !WifiToolManagement.getIpAddress(mContext).equals("") && !WifiToolManagement.getIpAddress(mContext).equals("0.0.0.0")) {
            security_tv_Ip.setText(WifiToolManagement.getIpAddress(mContext));
        } else {
            security_tv_Ip.setText("未检测到IP");
        }

        // IPv6 addresses are shown only when isSupportIpv6 is set; global addresses alone are not
        // enough to display them or the copy button.
        if (isSupportIpv6 && !NullUtils.isNull(ipv6Address)) {
            security_tv_Ipv6.setText(ipv6Address);
            setRightImage(security_tv_Ipv6_label);
            btn_security_copy_ip.setVisibility(View.VISIBLE);
        } else {
            security_tv_Ipv6.setText("未检测到IP");
        }

        if (GlobalVariables.isMobileType && !ipv4Dns.equals("") && !ipv4Dns.equals("0.0.0.0")) {
            security_tv_DNS.setText(ipv4Dns);
        } else if (!NullUtils.isNull(WifiToolManagement.getDNS(mContext)) && !WifiToolManagement.getDNS(mContext).equals("0.0.0.0")) {
            security_tv_DNS.setText(WifiToolManagement.getDNS(mContext));
        } else {
            security_tv_DNS.setText("未检测到DNS");
        }
        // The copy button appears only when IPv6 DNS came from the link properties, not when the
        // second Wi-Fi DNS entry contains a colon.
        if (!ipv6Dns.equals("")) {
            security_tv_DNS_ipv6.setText(ipv6Dns);
            setRightImage(security_tv_DNS_ipv6);
            btn_security_copy_dns.setVisibility(View.VISIBLE);
        } else if (WifiToolManagement.getDNS2(mContext) != null && WifiToolManagement.getDNS2(mContext).contains(":")) {
            security_tv_DNS_ipv6.setText(WifiToolManagement.getDNS2(mContext));
            setRightImage(security_tv_DNS_ipv6);
        } else {
            security_tv_DNS_ipv6.setText("未检测到DNS");
        }
        //当前环境   1 为仅IPv4，2 为IPv4+IPv6，3 为仅IPv6
        if (isHasIpv4Ads && isHasIpv6Ads) {
            // Only three cases are handled; when neither family has an address the field keeps
            // whatever the layout set.
            security_tv_current_env.setText("IPv4 + IPv6");
            setRightImage(security_tv_current_env);
        } else if (isHasIpv4Ads && !isHasIpv6Ads) {
            security_tv_current_env.setText("IPv4");
        } else if (!isHasIpv4Ads && isHasIpv6Ads) {
            security_tv_current_env.setText("IPv6");
            setRightImage(security_tv_current_env);
        }


        // Off mobile the portal name and id come from global auth and config values; on mobile
        // they become "未知" and an empty string.
        if (!GlobalVariables.isMobileType && !NullUtils.isNull(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname)) {
            portalname = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname;
        } else {
            portalname = "未知";
        }
        macdddress = WifiToolManagement.getMacAddr();
        if (GlobalVariables.isMobileType) {
            portalid = "";
        } else {
            portalid = GlobalVariables.Portalid_ID;
        }
    }

    /**
     * Despite the local variable's name, the IPv6 tag is placed on the right-hand side, sized to
     * the drawable's minimum size, and replaces any other compound drawables.
     */
    private void setRightImage(TextView tv) {
        Drawable leftDrawables = getResources().getDrawable(
                R.drawable.icon_ipv6_tag);
        leftDrawables.setBounds( 0, 0, leftDrawables.getMinimumWidth(),
                leftDrawables.getMinimumHeight() );

        tv.setCompoundDrawables( null, null, leftDrawables, null );
    }

    /**
     * Returns the DNS servers of the first connected network in getAllNetworks order, or null when
     * none is connected.
     */
    @TargetApi(21)
    private List<InetAddress> getDNSServer() {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
        Network[] networks = connManager.getAllNetworks();

        for (Network network : networks) {
            NetworkInfo info = connManager.getNetworkInfo(network);

            if (info.isConnected()) {
                LinkProperties linkProperties = connManager.getLinkProperties(network);

                List<InetAddress> servers = linkProperties.getDnsServers();
                return servers;
            }
        }
        return null;
    }

    private static String HexaToDecimal(int hex) {
        String oct1, oct2, oct3, oct4;
        oct1 = Integer.toString(hex & 0xFF);
        oct2 = Integer.toString((hex >> 8) & 0xFF);
        oct3 = Integer.toString((hex >> 16) & 0xFF);
        oct4 = Integer.toString((hex >> 24) & 0xFF);

        return (oct1 + "." + oct2 + "." + oct3 + "." + oct4);
    }

    /**
     * Only Wi-Fi starts the access-point check; every other case hides the main container and
     * shows the no-network panel with a message for mobile, no connection, or an unknown type.
     */
    private void testNetState() {
        NetWorkUtil.NetworkType netType = NetWorkUtil.getCurrentNetworkType(this);
        if (netType == NetWorkUtil.NetworkType.WiFi) {
            // The listener later reveals the main container and fills the header, or shows the
            // timeout state on failure.
            InternalToolsDial.getInstance(this).networkCheck(listener);
            LogDebug.i("Security", "NetType_WIFI");
        } else if (netType == NetWorkUtil.NetworkType.Mobile) {
            linear_security_container.setVisibility(View.GONE);
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.VISIBLE);
            security_tv_net.setText(getString(R.string.security_NetType_3G));
        } else if (netType == NetWorkUtil.NetworkType.NotNet) {
            linear_security_container.setVisibility(View.GONE);
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.VISIBLE);
            security_tv_net.setText(getString(R.string.security_NetType_NOCONNECT));
        } else {
            linear_security_container.setVisibility(View.GONE);
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.VISIBLE);
            security_tv_net.setText(getString(R.string.security_NetType_NONE));
        }
    }

    /**
     * Applies the access-point result to the header: makes the submit button visible though still
     * disabled until a check succeeds, records the access point's DNS for submission, and replaces
     * the network type text with drFeature.
     */
    private void setAPInfo(APInfo apInfo) {
        btn_submit.setVisibility(View.VISIBLE);
        this.apInfo = apInfo;
        String apFlag = apInfo.apFlag;
        LogDebug.i("APInfo", "APInfo apFlag:" + apFlag);

        ipv4_dnses.add(apInfo.getDNS());

        this.security_tv_netType.setText(apInfo.drFeature);
        // Flag "1" gets the safe logo and the reported portal name; "4" and any other value share
        // the unsafe styling and differ only in the headline text.
        if (apFlag.equals("1")) {
            security_iv_title.setImageResource(R.drawable.img_security_logo);
            security_tv_safe.setText(getString(R.string.security_issafe));
            security_tv_safe.setTextColor(getResources().getColor(R.color.security_safe));
            tv_state.setText(getString(R.string.security_safe));
            tv_state.setTextColor(getResources().getColor(R.color.security_safe));
            tv_portalname.setText(apInfo.portalname);
            iv_ssid.setBackgroundResource(R.drawable.icon_authority3x);
        } else if (apFlag.equals("4")) {
            security_iv_title.setImageResource(R.drawable.icon_security_unsafe);
            security_tv_safe.setText(getString(R.string.NormalNet));
            security_tv_safe.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_state.setText(getString(R.string.security_unsafe));
            tv_state.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_portalname.setText(getString(R.string.security_unknow_damwei));
            iv_ssid.setBackgroundResource(R.drawable.icon_unknown3x);
        } else {
            security_iv_title.setImageResource(R.drawable.icon_security_unsafe);
            security_tv_safe.setText(getString(R.string.security_unknow));
            security_tv_safe.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_state.setText(getString(R.string.security_unsafe));
            tv_state.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_portalname.setText(getString(R.string.security_unknow_damwei));
            iv_ssid.setBackgroundResource(R.drawable.icon_unknown3x);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request to the garbage collector; the activity is already torn down by the base
        // class.
        System.gc();
    }

    /**
     * Starts the frame animation from the image's current drawable, which must be an
     * AnimationDrawable or the cast fails.
     */
    private void startAnimation() {
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) iv_anim.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Clears the field only when the drawable was running, so a stopped drawable stays referenced
     * and startAnimation will not start it again.
     */
    private void stopAnimation(AnimationDrawable drawable) {
        if (drawable != null) {
            if (drawable.isRunning()) {
                drawable.stop();
                iv_anim.clearAnimation();
                animationDrawable = null;
            }
        }
    }

    /**
     * Adds a right-hand title button that opens the submit history screen, where records saved
     * after a failed submit appear.
     */
    private void showSubmitBtn() {
        ViewGroup.LayoutParams titleRightLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /**
         * 设置标题头右边按钮
         */
        final TextView titleRightBtn = new TextView(this);
        titleRightBtn.setTextColor(Color.WHITE);
        titleRightBtn.setTextSize(16.0f);
        titleRightBtn.setLayoutParams(titleRightLayoutParams);
        titleRightBtn.setText("提交历史");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SecurityActivity.this, SecuritySubmitHistoryActivity.class);
                startActivity(intent);
            }
        });
        setTitleRightButton(titleRightBtn);
    }

    /**
     * Validates the contact form, builds a SubmitData record from the state collected by updateUI
     * and the connectivity check, and posts it as JSON. On a network error the record is saved
     * locally; on a successful reply a dialog shows the server data.
     */
    private void submitNetworkDiagnoseRecord() {
        String username = security_et_username.getText().toString();
        String contact_info = security_et_contact_info.getText().toString();
        String company = security_et_company.getText().toString();
        String question_desc = security_et_question_desc.getText().toString();

        // Checks run in order and stop at the first failure: username required, contact required,
        // then length limits of 20, 50 and 200 characters; the description has no limit.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.makeText(mContext, "用户名不能为空", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (TextUtils.isEmpty(contact_info)) {
            ToastUtil.makeText(mContext, "联系方式不能为空", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (username.length() > 20) {
            security_et_username.requestFocus();
            ToastUtil.makeText(mContext, "用户名称不能超过20字符", Toast.LENGTH_LONG).show();
            return;
        }
        if (contact_info.length() > 50) {
            security_et_contact_info.requestFocus();
            ToastUtil.makeText(mContext, "联系方式不能超过50字符", Toast.LENGTH_LONG).show();
            return;
        }
        if (company.length() > 200) {
            security_et_company.requestFocus();
            ToastUtil.makeText(mContext, "学校/单位不能超过200字符", Toast.LENGTH_LONG).show();
            return;
        }

        // The loading dialog appears only after validation passes; both response callbacks hide
        // it.
        ShowLoadingDialog();
        if (company == null) {
            company = "";
        }
        if (question_desc == null) {
            question_desc = "";
        }

        String uuId = DeviceManagement.getInstance(mContext).getUuId();
        int systype = 2;
        String sysver = Build.VERSION.RELEASE; // 系统版本号
        String devicemodel = Build.MODEL; // 当前硬件型号
        int networkcheck;
        // networkcheck is 1 only when an address starting with "fe" was seen in updateUI.
        if (isSupportIpv6) {
            networkcheck = 1;
        } else {
            networkcheck = 0;
        }
        // Stays 0 when neither family has an address, matching the unset case on screen.
        int currencynetwork = 0;// 1 为仅IPv4，2 为IPv4+IPv6，3 为仅IPv6
        if (isHasIpv4Ads && isHasIpv6Ads) {
            currencynetwork = 2;
        } else if (isHasIpv4Ads && !isHasIpv6Ads) {
            currencynetwork = 1;
        } else if (!isHasIpv4Ads && isHasIpv6Ads) {
            currencynetwork = 3;
        }

        long ts = System.currentTimeMillis();
        data = new SubmitData();
        data.setBssid(BSSID);
        data.setCurrencyNetwork(currencynetwork);
        data.setDescript(question_desc);
        data.setDevice(uuId);
        data.setDevicemodel(devicemodel);
        data.setIsConnect(is_connect);
        data.setMacdddress(macdddress);
        data.setNetworkcheck(networkcheck);
        data.setNetworktype(networktype);
        // The timestamp is sent in whole seconds, so 12345678 ms becomes 12345.
        data.setTs(ts / 1000);
        data.setUsername(username);
        data.setPhone(contact_info);
        data.setPortalid(portalid);
        data.setPortalname(portalname);
        data.setSchoolname(company);
        data.setSystype(systype);
        data.setSysver(sysver);
        data.setWificaption(wificaption);

        //------------IPv4-------------------------------------------------------------------

        String[] ipv4Array = ipv4s.toArray(new String[0]);

        // The JSONArray array constructor is available only from API 19; older devices and any
        // conversion failure send the literal "[]".
        try {
            // 只在当API等于 19 或 19以上时，
            if (Build.VERSION.SDK_INT >= 19) {
                JSONArray json = new JSONArray(ipv4Array);
                data.setIpv4(json.toString());
            } else {
                data.setIpv4("[]");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            data.setIpv4("[]");
        }

        // On mobile with usable DNS the whole ipv4_dnses list is sent; on Wi-Fi only the single
        // Wi-Fi DNS is sent; if neither applies no IPv4 DNS is set on the record.
        if (GlobalVariables.isMobileType && !ipv4Dns.equals("") && !ipv4Dns.equals("0.0.0.0")) {
            String[] ipv4DnsArray = ipv4_dnses.toArray(new String[0]);

            try {
                // 只在当API等于 19 或 19以上时，
                if (Build.VERSION.SDK_INT >= 19) {
                    JSONArray json = new JSONArray(ipv4DnsArray);
                    data.setIpv4Dns(json.toString());
                } else {
                    data.setIpv4Dns("[]");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                data.setIpv4Dns("[]");
            }
        } else if (!NullUtils.isNull(WifiToolManagement.getDNS(mContext)) && !WifiToolManagement.getDNS(mContext).equals("0.0.0.0")) {
            // Also refreshes the DNS shown on screen with the same value being submitted.
            security_tv_DNS.setText(WifiToolManagement.getDNS(mContext));
            // 只提交当前Wi-Fi的DNS
            List<String> ipv4_dnses = new ArrayList<String>();
            // This local list shadows the field, so DNS entries gathered earlier, including the
            // access point's, are not sent on this path.
            ipv4_dnses.add(WifiToolManagement.getDNS(mContext));

            String[] ipv4DnsArray = ipv4_dnses.toArray(new String[0]);

            try {
                // 只在当API等于 19 或 19以上时，
                if (Build.VERSION.SDK_INT >= 19) {
                    JSONArray json = new JSONArray(ipv4DnsArray);
                    data.setIpv4Dns(json.toString());
                } else {
                    data.setIpv4Dns("[]");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                data.setIpv4Dns("[]");
            }
        }

        //------------IPv6-------------------------------------------------------------------
        String[] ipv6Array = ipv6s.toArray(new String[0]);
        LogDebug.i("APInfo", "ipv6Array=  " + ipv6Array);
        try {
            // 只在当API等于 19 或 19以上时，
            if (Build.VERSION.SDK_INT >= 19) {
                JSONArray json = new JSONArray(ipv6Array);
                data.setIpv6(json.toString());
            } else {
                data.setIpv6("[]");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            data.setIpv6("[]");
        }

        // IPv6 DNS always comes from the link-property list, whatever the network type.
        String[] ipv6DnsArray = ipv6_dnses.toArray(new String[0]);
        LogDebug.i("APInfo", "ipv6DnsArray=  " + ipv6DnsArray);

        try {
            // 只在当API等于 19 或 19以上时，
            if (Build.VERSION.SDK_INT >= 19) {
                JSONArray json = new JSONArray(ipv6DnsArray);
                data.setIpv6Dns(json.toString());
                LogDebug.i("APInfo", "setIpv6Dns=  " + json.toString());
            } else {
                data.setIpv6Dns("[]");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            data.setIpv6Dns("[]");
        }
        // Field names, including macdddress, are written exactly as the server call expects them;
        // list fields carry the JSON text built above.
        JsonObject obj = new JsonObject();

        obj.addProperty("device", data.getDevice());
        obj.addProperty("systype", data.getSystype());
        obj.addProperty("sysver", data.getSysver());
        obj.addProperty("devicemodel", data.getDevicemodel());
        obj.addProperty("networkcheck", data.getNetworkcheck());
        obj.addProperty("networktype", data.getNetworktype());
        obj.addProperty("wificaption", data.getWificaption());
        obj.addProperty("bssid", data.getBssid());
        obj.addProperty("portalid", data.getPortalid());
        obj.addProperty("currencyNetwork", data.getCurrencyNetwork());
        obj.addProperty("ipv4", data.getIpv4());
        obj.addProperty("ipv4Dns", data.getIpv4Dns());
        obj.addProperty("ipv6", data.getIpv6());
        obj.addProperty("ipv6Dns", data.getIpv6Dns());

        obj.addProperty("macdddress", data.getMacdddress());
        obj.addProperty("isConnect", data.getIsConnect());
        obj.addProperty("ts", data.getTs());
        obj.addProperty("username", data.getUsername());
        obj.addProperty("phone", data.getPhone());
        obj.addProperty("schoolname", data.getSchoolname());
        obj.addProperty("descript", data.getDescript());
        obj.addProperty("portalname", data.getPortalname());

        String objString = obj.toString();
        LogDebug.i("APInfo", "obj=  " + objString);


        // Sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), objString);


        // Disabled while the request is in flight to block duplicate submissions; both the error
        // and the next callback turn it back on.
        btn_submit.setClickable(false);
        btn_submit.setEnabled(false);
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so views can be touched directly inside them.
        RetrofitUtils4Ipv6.getInstance(mContext).submitNetworkDiagnose(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitNum>() {
                    @Override
                    public void onError(Throwable e) {
                        HideLoadingDialog();
                        LogDebug.i("APInfo", "onError" + e.toString());
                        btn_submit.setClickable(true);
                        btn_submit.setEnabled(true);
                        // Saves the record built for this attempt, and the dialog tells the user
                        // it is now in the submit history.
                        data.save();
                        MyDialog.showOK(mContext, "提交失败", "提交内容已保存到“提交历史”，请检查网络情况后重试", new MyDialog.OnDialogBtnClickCallback() {
                            @Override
                            public void onCallback() {
                            }
                        }, false);
                    }

                    // Nothing happens on completion; the dialog and the button are handled in
                    // onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(SubmitNum submitNum) {
                        HideLoadingDialog();
                        LogDebug.i("APInfo", "onNext " + submitNum.toString());
                        // Success requires a non-null reply with code 0 and isOk; any other reply
                        // shows no dialog and is not saved, but the button is still re-enabled.
                        if (submitNum != null && submitNum.getCode() == 0 && submitNum.isOk()) {
                            MyDialog.showOK2(SecurityActivity.this, "提交成功", submitNum.getData(), new MyDialog.OnDialogBtnClickCallback() {
                                @Override
                                public void onCallback() {
                                }
                            }, false);
                        }

                        btn_submit.setClickable(true);
                        btn_submit.setEnabled(true);
                    }
                });
    }
}
