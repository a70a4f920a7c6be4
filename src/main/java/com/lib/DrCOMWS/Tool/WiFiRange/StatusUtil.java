/*
 * Turns a connection kind, the IP versions it supports and an online flag into a status icon and
 * message, and sends them to the UI through the shared static Handler. getNetworkImage routes to
 * one of three classifiers: data network, the campus network that needs login, or any other Wi-Fi.
 * An offline or single-stack link is mapped straight to a status code. A dual-stack or campus link
 * first runs an asynchronous reachability check, and its callback picks the final code and calls
 * the matching image method. Each successful non-zero check also snapshots the device's addresses
 * and DNS servers into a LitePal row on a background thread, then uploads every stored row and
 * deletes them once the server accepts.
 */
package com.lib.DrCOMWS.Tool.WiFiRange;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.duodianstatistics.obj.StaticData;
import com.quadafen.duodianstatistics.obj.StatisticItem;
import com.quadafen.duodianstatistics.obj.StatisticItemSave;
import com.quadafen.duodianstatistics.obj.StatisticResponse;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Ipv6;
import com.quanovex.duodianbase.Tool.Net.NetConnectivityChecker;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;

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
import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatusUtil {

    private static final String TAG = "StatusUtil";

    /**
     * Receiver of every status message: what 0 carries Wi-Fi icons, what 1 carries data-network
     * icons, and the data bundle holds "imageid" and "textmsg". It must be assigned before any
     * classify or image method runs, because each of them calls obtainMessage on it first.
     */
    public static Handler mHandler;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private volatile static StatusUtil instance;
    /**
     * Held for the life of the singleton, so the constructor swaps an Activity for its application
     * context.
     */
    private Context mContext;
    /**
     * Reset to -1 before each check and overwritten in getIpConnectInfo's onSuccess. The mappings
     * below read 3 as both stacks reachable, 1 as IPv4 only, 2 as IPv6 only and 0 as neither.
     * saveNetworkStatus later copies whatever it holds at that moment into the stored record.
     */
    private int is_connect = -1;//网络连通检测结果，-1=未检测

    /*多点网络认证后的连通状态*/
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4_ONLINE = 23;//多点无线 校内 IPv4在线
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4_OFFLINE = 24;//多点无线 校内 IPv4掉线
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV6_ONLINE = 25;//多点无线 校内 IPv6在线
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV6_OFFLINE = 26;//多点无线 校内 IPv6掉线
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4V6_ONLINE = 27;//多点无线 校内ipv4和ipv6在线
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4V6_OFFLINE = 28;//多点无线 校内IPv4和IPv6掉线
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4_ONLINE_V6_OFFLINE = 29;//多点无线 IPv4在线 IPv6掉线
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4_OFFLINE_V6_ONLINE = 30;//多点无线 IPv4掉线另一个在线

    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4_CHECKING = 31;//多点无线 网络ipv4连通检测中
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV6_CHECKING = 32;//多点无线 网络ipv6连通检测中
    public static final int TYPE_AUTH_DUODIANNETWORK_IPV4V6_CHECKING = 33;//多点无线 网络ipv4和网络ipv6连通检测中

    /*----------*/
    /*数据网络连接*/
    public static final int TYPE_DATANETWORK = 1;//表示数据网络已经连接网络
    public static final int TYPE_DATANETWORK_IPV4_NOWORK = 1;//数据网络IPv4，无法访问网络
    public static final int TYPE_DATANETWORK_IPV6_NOWORK = 2;//数据网络IPv6，无法访问网络
    public static final int TYPE_DATANETWORK_IPV4V6_NOWORK = 3;//数据网络IPv4和IPv6，无法访问网络
    public static final int TYPE_DATANETWORK_IPV4_ONLINE = 4;//数据网络IPv4在线
    public static final int TYPE_DATANETWORK_IPV6_ONLINE = 5;//数据网络IPv6在线
    public static final int TYPE_DATANETWORK_IPV4V6_ONLINE = 6;//数据网络IPv4和IPv6在线
    public static final int TYPE_DATANETWORK_IPV4_ONLINE_V6_OFFLINE = 7;//数据网络IPv4在线 IPv6掉线
    public static final int TYPE_DATANETWORK_IPV4_OFFLINE_V6_ONLINE = 8;//数据网络IPv4掉线 IPv6在线

    public static final int TYPE_DATANETWORK__IPV4_CHECKING = 9;//数据无线网络ipv4检测中
    public static final int TYPE_DATANETWORK__IPV6_CHECKING = 10;//数据无线网络ipv6检测中
    public static final int TYPE_DATANETWORK__IPV4V6_CHECKING = 11;//数据无线网络ipv4/ipv6检测中
    /*----------*/

    /*------第三方网络连接情况---------*/
    public static final int TYPE_THIRDNETWORK = 3;//第三方网络已经连接网络
    /**
     * Codes 43–47 are the online states and 40–42 the no-access states that switchThirdNetworkType
     * can pick. switchThirdNetworkImage maps each of them to an icon and a message.
     */
    public static final int TYPE_THIRDNETWORK_IPV4V6_ONLINE=45;//第三方网络IPv4+IPv6在线
    public static final int TYPE_THIRDNETWORK_IPV4_ONLINE=43;//第三方网络IPv4在线
    public static final int TYPE_THIRDNETWORK_IPV6_ONLINE=44;//第三方网络IPv6在线
    public static final int TYPE_THIRDNETWORK_IPV4_ONLINE_V6_OFFLINE=46;//第三方网络IPv4在线 IPv6掉线
    public static final int TTYPE_THIRDNETWORK_IPV4_OFFLINE_V6_ONLINE=47;//第三方网络IPv4掉线另一个在线

    public static final int TYPE_THIRDNETWORK_IPV4_NOWORK = 40;//第三方网络IPv4 无线网络连接 但无法访问网络
    public static final int TYPE_THIRDNETWORK_IPV6_NOWORK = 41;//第三方网络IPv6 无线网络连接 但无法访问网络
    public static final int TYPE_THIRDNETWORK_IPV4V6_NOWORK = 42;//第三方网络IPv4+IPv6 无线网络连接 但无法访问网络

    public static final int TTYPE_THIRDNETWORK_IPV4_CHECKING = 48;//第三方网络 网络ipv4连通检测中
    public static final int TTYPE_THIRDNETWORK_IPV6_CHECKING = 49;//第三方网络 网络ipv6连通检测中
    public static final int TTYPE_THIRDNETWORK_IPV4V6_CHECKING = 50;//第三方网络 网络ipv4和网络ipv6连通检测中


    /*----非多点和数据网络 联网情况----*/
    public static final int TYPE_DUODIANNETWORK = 2;//表示多点网络已经连接网络
    /**
     * Used only when a campus link is reported offline. switchDuoDianNetworkImage shows each of
     * them with the "needs authentication" message.
     */
    public static final int TYPE_DUODIANNETWORK_IPV4_NOWORK = 20;//多点无线 校内 IPv4,但无法访问网络
    public static final int TYPE_DUODIANNETWORK_IPV6_NOWORK = 21;//多点无线 校内 IPv6但无法访问网络
    public static final int TYPE_DUODIANNETWORK_IPV4V6_NOWORK = 22;//多点无线 校内 IPv4 + IPv6但无法访问网络
    /*-----------------*/

    private int type = 0;//记录网络显示类型

    //根据不同的SupportIpType,isOnline来判断是否需要网络连通检测
    public void getNetworkImage(int comoType, int SupportIpType, boolean isOnline,boolean isshowchecking) {
        // comoType 1 is the data network, 2 the campus network and 3 any other Wi-Fi. Other values
        // are ignored and nothing is sent.
        switch (comoType) {
            case 1:
                switchDataNetworkType(SupportIpType, isOnline,isshowchecking);
                break;
            case 2:
                switchDuoDianNetworkType(SupportIpType, isOnline,isshowchecking);
                break;
            case 3:
                switchThirdNetworkType(SupportIpType,isOnline,isshowchecking);
                break;
            default:
                break;
        }
    }

    /**
     * SupportIpType is 1 for dual stack, 2 for IPv4 only and 3 for IPv6 only, or -1. Only the
     * dual-stack online case waits for a reachability check. Every other case is decided from the
     * flags alone.
     */
    private void switchThirdNetworkType(int SupportIpType, boolean isOnline,boolean isshowchecking) {
        Log.i(TAG, "switchThirdNetworkType: SupportIpType:" + SupportIpType + "," + "isonline:" + isOnline);
        Bundle bundle = new Bundle();
        Message msg = mHandler.obtainMessage();
        // Offline: pick the no-access code for the supported stacks. -1 stores -1, which no image
        // case matches, so nothing is shown. An unlisted value leaves the previous type in place.
        if (!isOnline) {
            switch (SupportIpType) {
                case 1:
                    type = TYPE_THIRDNETWORK_IPV4V6_NOWORK;
                    break;
                case 2:
                    type = TYPE_THIRDNETWORK_IPV4_NOWORK;
                    break;
                case 3:
                    type = TYPE_THIRDNETWORK_IPV6_NOWORK;
                    break;
                case -1:
                    type = -1;
                    break;
                default:
                    break;
            }
        } else {
            // The "checking" message for this branch is sent with no Wi-Fi/mobile gate, unlike the
            // campus and data classifiers.
            if (SupportIpType == 1) {
                if (isshowchecking) {
                    bundle.putInt("imageid", R.drawable.icon_third_check_v4v6);
                    bundle.putString("textmsg", "IPv4+IPv6网络连通检测中");
                    if (bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                        msg.what = 0;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                }
                // Clears the previous result so a record saved during this check cannot carry an
                // old value.
                is_connect = -1;
                getIpConnectInfo(new IpConnectInfoListener() {
                    @Override
                    public void getIsConnect(int isconnect) {
                        // A result outside 0–3 leaves the field type unchanged, so the last shown
                        // code is sent again.
                        if (isconnect == 3) {
                            type = TYPE_THIRDNETWORK_IPV4V6_ONLINE;
                        } else if (isconnect == 1) {
                            type = TYPE_THIRDNETWORK_IPV4_ONLINE_V6_OFFLINE;
                        } else if (isconnect == 2) {
                            type = TTYPE_THIRDNETWORK_IPV4_OFFLINE_V6_ONLINE;
                        } else if (isconnect == 0) {
                            type = TYPE_THIRDNETWORK_IPV4V6_NOWORK;
                        }
                        Log.i(TAG, "getIsConnect:  switchThirdNetworkImage " + "type:" + type + "，getIsConnect：" + isconnect);
                        switchThirdNetworkImage(type);
                    }
                });
            } else if (SupportIpType == 2) {
                // Single-stack online links are shown as online without running a check.
                type = TYPE_THIRDNETWORK_IPV4_ONLINE;
            } else if (SupportIpType == 3) {
                type = TYPE_THIRDNETWORK_IPV6_ONLINE;
            }
        }
        // Sends the image for the current value of type. In the dual-stack online branch the check
        // is asynchronous, so this call uses the value held before the check, and the callback
        // sends again once the result arrives.
        switchThirdNetworkImage(type);
    }

    /**
     * Builds the icon and message for a third-party Wi-Fi code. A code with no case leaves the
     * bundle empty; getString then gives null and getInt gives 0, so the guard below drops the
     * message.
     */
    public void switchThirdNetworkImage(int type) {
        Bundle bundle = new Bundle();
        Message msg = mHandler.obtainMessage();
        switch (type) {
            case TYPE_THIRDNETWORK_IPV4_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_third_s_v4);
                bundle.putString("textmsg", "已接入WiFi,但无法访问网络");
                break;
            case TYPE_THIRDNETWORK_IPV6_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_third_s_v6);
                bundle.putString("textmsg", "已接入WiFi,但无法访问网络");
                break;
            case TYPE_THIRDNETWORK_IPV4V6_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_third_s_v4v6);
                bundle.putString("textmsg", "已接入WiFi,但无法访问网络");
                break;
            case TYPE_THIRDNETWORK_IPV4_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_third_c_v4);
                bundle.putString("textmsg", "您已连通IPv4网络");
                break;
            case TYPE_THIRDNETWORK_IPV6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_third_c_v6);
                bundle.putString("textmsg", "您已连通IPv6网络");
                break;
            case TYPE_THIRDNETWORK_IPV4V6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_third_c_v4v6);
                bundle.putString("textmsg", "您已连通IPv4+IPv6网络");
                break;
            case TYPE_THIRDNETWORK_IPV4_ONLINE_V6_OFFLINE:
                bundle.putInt("imageid", R.drawable.icon_third_c_v4_s_v6);
                bundle.putString("textmsg", "您已连通IPv4网络");
                break;
            case TTYPE_THIRDNETWORK_IPV4_OFFLINE_V6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_third_s_v4_c_v6);
                bundle.putString("textmsg", "您已连通IPv6网络");
                break;
        }
        // Only displayed when the global flags say the current link is neither mobile data nor the
        // campus network. Otherwise another classifier owns the display.
        if ((GlobalVariables.isMobileType == false) && GlobalVariables.isDuodianType == false) {
            if (bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                msg.what = 0;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }
    }

    //根据不同的SupportIpType，isOnline来判断是否需要网络连通检测 再使用图标展示出来
    private void switchDuoDianNetworkType(int SupportIpType, boolean isOnline,boolean isshowchecking) {
        // The campus-network classifier. Offline links get a "needs authentication" code at once.
        // Every online stack choice runs a reachability check, and the check's callback chooses
        // among the post-login codes.
        Log.i(TAG, "switchDuodianNetworkType: SupportIpType:" + SupportIpType + "," + "isonline:" + isOnline);
        Bundle bundle = new Bundle();
        Message msg = mHandler.obtainMessage();

        // Unlike the data and third-party classifiers, this offline branch calls the image method
        // itself and never falls through to a shared call.
        if (!isOnline) {//网络未连接先展示网络未连接动画 再进行通知
            switch (SupportIpType) {
                case 1:
                    type = TYPE_DUODIANNETWORK_IPV4V6_NOWORK;
                    break;
                case 2:
                    type = TYPE_DUODIANNETWORK_IPV4_NOWORK;
                    break;
                case 3:
                    type = TYPE_DUODIANNETWORK_IPV6_NOWORK;
                    break;
                case -1:
                    type = -1;
                    break;
                default:
                    break;
            }
            Log.i(TAG, "getIsConnect:  switchDuodianNetworkImage 离线 " + "type:" + type);
            // Example: SupportIpType 2 while offline gives TYPE_DUODIANNETWORK_IPV4_NOWORK (20),
            // which is shown as the icon_duodian_s_v4 icon with "此网络需要认证".
            switchDuoDianNetworkImage(type);
        } else {
            if (SupportIpType == 1) {//支持IPv4V6
                // The interim "checking" icon is only sent when the device is not flagged as on
                // mobile data, so it does not replace a data-network display.
                if (isshowchecking) {//即将判定是否需要网络连通检测
                    bundle.putInt("imageid", R.drawable.icon_duodian_check_v4v6);//校内网ipv4和ipv6检测中
                    bundle.putString("textmsg", "IPv4+IPv6网络连通检测中");
                    if (GlobalVariables.isMobileType == false) {
                        if (bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                            msg.what = 0;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                // Each online branch resets the result before starting its own check, so the saved
                // record reflects only this check.
                is_connect = -1;
                getIpConnectInfo(new IpConnectInfoListener() {
                    @Override
                    public void getIsConnect(int isconnect) {
                        // Dual-stack mapping: 3 gives both online, 1 gives IPv4 online with IPv6
                        // dropped, 2 the reverse, and 0 gives both offline.
                        if (isconnect == 3) {//校内 IPv4和IPv6在线
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4V6_ONLINE;
                        } else if (isconnect == 1) {//多点无线 校内 IPv4在线 IPv6掉线
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4_ONLINE_V6_OFFLINE;
                        } else if (isconnect == 2) {//多点无线 IPv4掉线另一个在线
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4_OFFLINE_V6_ONLINE;
                        } else if (isconnect == 0) {
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4V6_OFFLINE;
                        }
                        Log.i(TAG, "getIsConnect:  switchDuodianNetworkImage " + "1 type:" + type + "，getIsConnect：" + isconnect);
                        switchDuoDianNetworkImage(type);
                    }
                });
            } else if (SupportIpType == 2) {//支持IPv4
                if (isshowchecking) {//即将判定是否需要网络连通检测
                    bundle.putInt("imageid", R.drawable.icon_duodian_check_v4);//校内网ipv4检测中
                    bundle.putString("textmsg", "IPv4网络连通检测中");
                    if (GlobalVariables.isMobileType == false) {
                        if (bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                            msg.what = 0;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                is_connect = -1;
                getIpConnectInfo(new IpConnectInfoListener() {
                    @Override
                    public void getIsConnect(int isconnect) {
                        // For an IPv4-only link, a result of 1 maps to plain IPv4 online rather
                        // than the mixed code. Results 3 and 2 still select the dual and
                        // IPv6-online codes.
                        if (isconnect == 3) {//校内 IPv4和IPv6在线
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4V6_ONLINE;
                        } else if (isconnect == 1) {//多点无线 校内 IPv4在线
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4_ONLINE;
                        } else if (isconnect == 2) {//多点无线 IPv4掉线另一个在线
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4_OFFLINE_V6_ONLINE;
                        } else if (isconnect == 0) {
                            type = TYPE_AUTH_DUODIANNETWORK_IPV4_OFFLINE;
                        }

                        Log.i(TAG, "getIsConnect:  switchDuodianNetworkImage " + " 2 type:" + type + "，getIsConnect：" + isconnect);
                        switchDuoDianNetworkImage(type);
                    }
                });
            } else if (SupportIpType == 3) {
                if (isshowchecking) {//即将判定是否需要网络连通检测
                    bundle.putInt("imageid", R.drawable.icon_duodian_check_v6);//校内网ipv6检测中
                    bundle.putString("textmsg", "IPv6网络连通检测中");
                    if (GlobalVariables.isMobileType == false) {
                        if (bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                            msg.what = 0;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                is_connect = -1;
                getIpConnectInfo(new IpConnectInfoListener() {
                    @Override
                    public void getIsConnect(int isconnect) {
                        // For an IPv6-only link only result 2 counts as online. Every other value,
                        // including 3 and 0, is shown as IPv6 offline.
                        if (isconnect == 2) {//多点无线 校内 IPv6在线
                            type = TYPE_AUTH_DUODIANNETWORK_IPV6_ONLINE;
                        } else {
                            type = TYPE_AUTH_DUODIANNETWORK_IPV6_OFFLINE;
                        }

                        Log.i(TAG, "getIsConnect:  switchDuodianNetworkImage " + "3 type:" + type + "，getIsConnect：" + isconnect);
                        switchDuoDianNetworkImage(type);
                    }
                });
            }
        }
    }

    /**
     * Campus-network icons. Every post-login message is prefixed with
     * DrcomwsApplicationManager.onlineInfo.loginAccount and a comma, giving for example
     * "<account>,您已连通IPv4网络", so onlineInfo is read for each post-login code.
     */
    public void switchDuoDianNetworkImage(int type) {
        Bundle bundle = new Bundle();
        Message msg = mHandler.obtainMessage();
        switch (type) {
            case TYPE_DUODIANNETWORK_IPV4_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_duodian_s_v4);
                bundle.putString("textmsg", "此网络需要认证");
                break;
            case TYPE_DUODIANNETWORK_IPV6_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_duodian_s_v6);
                bundle.putString("textmsg", "此网络需要认证");
                break;
            case TYPE_DUODIANNETWORK_IPV4V6_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_duodian_s_v4v6);
                bundle.putString("textmsg", "此网络需要认证");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV4_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_duodian_c_v4);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "您已连通IPv4网络");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV4_OFFLINE:
                bundle.putInt("imageid", R.drawable.icon_unusable_duodian_s_v4);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "登录成功，但无法访问网络");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_duodian_c_v6);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "您已连通IPv6网络");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV6_OFFLINE:
                bundle.putInt("imageid", R.drawable.icon_unusable_duodian_s_v6);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "登录成功，但无法访问网络");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV4V6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_duodian_c_v4v6);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "您已连通IPv4+IPv6网络");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV4V6_OFFLINE:
                bundle.putInt("imageid", R.drawable.icon_unusable_duodian_s_v4v6);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "登录成功，但无法访问网络");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV4_ONLINE_V6_OFFLINE:
                bundle.putInt("imageid", R.drawable.icon_duodian_c_v4_s_v6);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "您已连通IPv4网络");
                break;
            case TYPE_AUTH_DUODIANNETWORK_IPV4_OFFLINE_V6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_duodian_s_v4_c_v6);
                bundle.putString("textmsg", DrcomwsApplicationManager.onlineInfo.loginAccount + "," + "您已连通IPv6网络");
                break;
        }
        // Sent only while the global campus flag is set, so a result that arrives after the user
        // has switched networks is not shown.
        if (GlobalVariables.isDuodianType) {
            if (bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                msg.what = 0;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }
    }

    //根据不同的SupportIpType，isOnline来判断是否需要网络连通检测 再使用图标展示出来
    private void switchDataNetworkType(int SupportIpType, boolean isOnline,boolean isshowchecking) {
        // The data-network classifier. Offline links map to the no-access codes, and IPv4-only or
        // IPv6-only online links are shown directly. Only dual-stack online links wait for a
        // check, and the callback redraws the icon.
        Log.i(TAG, "switchDataNetworkType: SupportIpType:" + SupportIpType + "," + "isonline:" + isOnline);
        Bundle bundle = new Bundle();
        Message msg = mHandler.obtainMessage();

        // As in the third-party path, SupportIpType -1 stores -1, which has no image case and
        // produces no message.
        if (!isOnline) {//网络未连接先展示网络未连接动画 再进行通知
            switch (SupportIpType) {
                case 1:
                    type = TYPE_DATANETWORK_IPV4V6_NOWORK;
                    break;
                case 2:
                    type = TYPE_DATANETWORK_IPV4_NOWORK;
                    break;
                case 3:
                    type = TYPE_DATANETWORK_IPV6_NOWORK;
                    break;
                case -1:
                    type = -1;
                    break;
                default:
                    break;
            }
            switchDataNetworkImage(type);
        } else {
            if (SupportIpType == 1) {//支持IPv4V6
                if (isshowchecking) {//即将判定是否需要网络连通检测
                    bundle.putInt("imageid", R.drawable.icon_data_check_v4v6);//数据网络ipv4和ipv6显示检测中
                    bundle.putString("textmsg", "IPv4+IPv6网络连通检测中");
                    // The data "checking" icon is suppressed while the campus flag is set. It uses
                    // what 1, the same channel as the other data-network messages.
                    if (GlobalVariables.isDuodianType == false && bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                        msg.what = 1;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                }
                // The check result is delivered later on the checker's callback. The call to
                // switchDataNetworkImage after this branch runs first, with the type held before
                // the check.
                is_connect = -1;
                getIpConnectInfo(new IpConnectInfoListener() {
                    @Override
                    public void getIsConnect(int isconnect) {
                        if (isconnect == 3) {//IPv4 和 IPv6在线
                            type = TYPE_DATANETWORK_IPV4V6_ONLINE;
                        } else if (isconnect == 1) {//IPv4在线 IPv6掉线
                            type = TYPE_DATANETWORK_IPV4_ONLINE_V6_OFFLINE;
                        } else if (isconnect == 2) {//IPv4掉线 IPv6在线
                            type = TYPE_DATANETWORK_IPV4_OFFLINE_V6_ONLINE;
                        } else if (isconnect == 0) {
                            // Result 0 on a data link is shown as "当前网络不可用", the same as the
                            // offline case, rather than as a separate post-login state.
                            type = TYPE_DATANETWORK_IPV4V6_NOWORK;
                        }
                        Log.i(TAG, "getIsConnect:  switchDataNetworkImage " + "type:" + type + "，getIsConnect：" + isconnect);
                        switchDataNetworkImage(type);
                    }
                });
            } else if (SupportIpType == 2) {//支持IPv4
                type = TYPE_DATANETWORK_IPV4_ONLINE;//IPv4在线
            } else if (SupportIpType == 3) {//支持IPv6
                type = TYPE_DATANETWORK_IPV6_ONLINE;//IPv6在线
            }
            // Shared by the online branches. For example, SupportIpType 3 sets
            // TYPE_DATANETWORK_IPV6_ONLINE (5), which gives icon_data_c_v6 with "您已连通IPv6网络".
            switchDataNetworkImage(type);
        }
    }

    //通过mHandler发送数据网络的图标和提示
    public void switchDataNetworkImage(int type) {
        // Data-network codes 1–8 are mapped to their icons. The message is sent only while
        // GlobalVariables.isMobileType is true, and always with what 1.
        Bundle bundle = new Bundle();
        Message msg = mHandler.obtainMessage();

        switch (type) {
            case TYPE_DATANETWORK_IPV4_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_data_s_v4);
                bundle.putString("textmsg", "当前网络不可用");
                break;
            case TYPE_DATANETWORK_IPV6_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_data_s_v6);
                bundle.putString("textmsg", "当前网络不可用");
                break;
            case TYPE_DATANETWORK_IPV4V6_NOWORK:
                bundle.putInt("imageid", R.drawable.icon_data_s_v4v6);
                bundle.putString("textmsg", "当前网络不可用");
                break;
            case TYPE_DATANETWORK_IPV4_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_data_c_v4);
                bundle.putString("textmsg", "您已连通IPv4网络");
                break;
            case TYPE_DATANETWORK_IPV6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_data_c_v6);
                bundle.putString("textmsg", "您已连通IPv6网络");
                break;
            case TYPE_DATANETWORK_IPV4V6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_data_c_v4v6);
                bundle.putString("textmsg", "您已连通IPv4+IPv6网络");
                break;
            case TYPE_DATANETWORK_IPV4_ONLINE_V6_OFFLINE:
                bundle.putInt("imageid", R.drawable.icon_data_c_v4_s_v6);
                bundle.putString("textmsg", "您已连通IPv4网络");
                break;
            case TYPE_DATANETWORK_IPV4_OFFLINE_V6_ONLINE:
                bundle.putInt("imageid", R.drawable.icon_data_s_v4_c_v6);
                bundle.putString("textmsg", "您已连通IPv6网络");
                break;
        }
        if (GlobalVariables.isMobileType) {
            if (bundle.getString("textmsg") != null && bundle.getInt("imageid") != 0) {
                msg.what = 1;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Replacing an Activity with its application context keeps the long-lived singleton from
     * holding an Activity after it closes.
     */
    public StatusUtil(Context context) {
        if (context instanceof Activity) {
            mContext = context.getApplicationContext();
        } else {
            mContext = context;
        }
    }

    /**
     * Double-checked lazy singleton. Only the context passed on the very first call is kept, and
     * later arguments are ignored.
     */
    public static StatusUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (StatusUtil.class) {
                if (instance == null) {
                    instance = new StatusUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs a NetConnectivityChecker with argument 7 and passes its integer result to the listener.
     * The onError and boolean onSuccess callbacks only log, so on an error the listener is never
     * called and the icon stays as it was.
     */
    private void getIpConnectInfo(final IpConnectInfoListener ipConnectInfoListener) {
        final NetConnectivityChecker checker = new NetConnectivityChecker(mContext);
        checker.getNetConnectivity(7, new NetConnectivityChecker.OnNetConnectivityListener() {
            @Override
            public void onSuccess(int isConnected) {
                Log.i("NetConnectivityChecker", "onSuccess: result = " + isConnected);
                // Stored in the field before saveNetworkStatus starts its thread, so the saved
                // record picks up this result.
                is_connect = isConnected;
                // A result of 0 (neither stack reachable) is neither saved nor uploaded.
                if (is_connect != 0) {
                    saveNetworkStatus();//保存并上报当前网络状态
                }
                // The listener runs on whatever thread the checker calls back on. It then calls
                // mHandler.sendMessage, which hands the work to the Handler's own thread.
                ipConnectInfoListener.getIsConnect(is_connect);
                Log.i(TAG, "onSuccess: " + is_connect);
            }

            @Override
            public void onSuccess(boolean isConnectedL3) {
                Log.i("NetConnectivityChecker", "onSuccess2: result = " + isConnectedL3);
            }

            @Override
            public void onError(String errInfo) {
                Log.i("NetConnectivityChecker", "onError: errInfo = " + errInfo);
            }
        });
    }

    /**
     * Collects interface addresses, DNS servers, Wi-Fi identity and device data on a new thread.
     * It saves them as a StatisticItemSave row and then calls submitNetworkInfo to upload all
     * stored rows. Each call starts its own thread, so overlapping calls can each save a row.
     */
    public void saveNetworkStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogDebug.i("statisticipv6", "saveNetworkStatus ");
                boolean hasiPV4address = false;//保存是否有ipv4
                boolean hasiPV6address = false;//保存是否有非fe开头的ipv6
                boolean hasLocaliPV6address = false;//保存是否出现过ipv6地址（含fe开头的地址）

                List<String> ipv4DnsList = new ArrayList<>();//保存IPv4的DNS
                List<String> ipv4List = new ArrayList<>();//保存ipv4地址
                List<String> ipv6List = new ArrayList<>();//保存ipv6地址
                List<String> ipv6DnsList = new ArrayList<>();//保存IPv6的DNS
                String ipv6DnsString = "";//ipv6  dns字符串形式
                String ipv4adressString = "";//ipv4 字符串形式
                String ipv6adressString = "";//ipv6地址 字符串形式
                String ip4dns = "";//ipv4 的Dns字符串形式
                // Device id, OS release and model are read once per snapshot and stored as given.
                String device = DeviceManagement.getInstance(mContext).getUuId();//设备ID
                String sysver = Build.VERSION.RELEASE;//系统版本
                String devicemodel = Build.MODEL;//设备型号

                try {
                    // Any exception during enumeration stops the loop, but the lists keep whatever
                    // was collected, and the record is still saved with those partial values.
                    for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                            Log.i("TAGASDS", "getHostAddress: " + address.getHostAddress());
                            // Any address containing a colon on any interface, including loopback
                            // "::1", marks networkcheck as 1. The "::" test is already covered by
                            // the ":" test.
                            if (address.getHostAddress().contains(":") || address.getHostAddress().contains("::")) {
                                hasLocaliPV6address = true;
                            }
                        }
                        // On Wi-Fi only the interface whose display name is "wlan0" is recorded.
                        // Other interfaces are skipped unless the mobile flag is set.
                        if (!GlobalVariables.isMobileType && ni.getDisplayName().equals("wlan0")) {
                            //无线网络只取wlan0的地址
                            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                                if (address instanceof Inet4Address) {
                                    String hostAddress = address.getHostAddress();
                                    Log.i("TAGASDS", "onCreate4: " + hostAddress);
                                    ipv4List.add(hostAddress);
                                    ipv4adressString = ipv4adressString + (TextUtils.isEmpty(ipv4adressString) ? "" : "\n") + hostAddress;
                                    hasiPV4address = true;
                                } else if (address instanceof Inet6Address) {
                                    String hostAddress = address.getHostAddress();
                                    Log.i("TAGASDS", "onCreate6: " + hostAddress);
                                    // Strips the "%wlan0" zone suffix. For example,
                                    // "fe80::1%wlan0" becomes "fe80::1", which starts with "fe"
                                    // and therefore counts as link-local rather than as a global
                                    // IPv6 address.
                                    if (hostAddress.contains("wlan")) {
                                        hostAddress = hostAddress.replace("%wlan0", "");
                                    }
                                    ipv6List.add(hostAddress);
                                    ipv6adressString = ipv6adressString + (TextUtils.isEmpty(ipv6adressString) ? "" : "\n") + hostAddress;
                                    // Only addresses not starting with "fe" set hasiPV6address.
                                    // For example, "2001:db8::5" makes the record dual-stack if an
                                    // IPv4 address was also found.
                                    if (hostAddress.startsWith("fe")) {
                                        hasLocaliPV6address = true;
                                    } else {
                                        hasiPV6address = true;
                                    }
                                }
                            }
                        } else if (GlobalVariables.isMobileType) {
                            //数据网络取所有非回环地址
                            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                                // On mobile data every interface is scanned, but the IPv4 and IPv6
                                // loopback addresses are left out.
                                if (address.getHostAddress().equals("127.0.0.1") || address.getHostAddress().equals("::1")) {
                                    continue;
                                }
                                if (address instanceof Inet4Address) {
                                    String hostAddress = address.getHostAddress();
                                    Log.i("TAGASDS", "onCreate4: " + hostAddress);
                                    ipv4List.add(hostAddress);
                                    ipv4adressString = ipv4adressString + (TextUtils.isEmpty(ipv4adressString) ? "" : "\n") + hostAddress;
                                    hasiPV4address = true;
                                } else if (address instanceof Inet6Address) {
                                    String hostAddress = address.getHostAddress();
                                    // Skips the scoped loopback form, which the plain "::1" check
                                    // above does not match.
                                    if (hostAddress.equals("::1%1")) {
                                        continue;
                                    }
                                    // Everything from '%' onward is cut here, so the
                                    // interface-name replacements that follow find nothing left to
                                    // remove.
                                    if (hostAddress.contains("%")) {
                                        hostAddress = hostAddress.substring(0, hostAddress.indexOf("%"));
                                    }
                                    Log.i("TAGASDS", "onCreate6: " + hostAddress);
                                    if (hostAddress.contains("rmnet_data0")) {
                                        hostAddress = hostAddress.replace("%rmnet_data0", "");
                                    } else if (hostAddress.contains("dummy0")) {
                                        hostAddress = hostAddress.replace("%dummy0", "");
                                    } else if (hostAddress.contains("rmnet_data1")) {
                                        hostAddress = hostAddress.replace("%rmnet_data1", "");
                                    } else if (hostAddress.contains("rmnet_data2")) {
                                        hostAddress = hostAddress.replace("%rmnet_data2", "");
                                    } else if (hostAddress.contains("rmnet_data3")) {
                                        hostAddress = hostAddress.replace("%rmnet_data3", "");
                                    } else if (hostAddress.contains("rmnet_data4")) {
                                        hostAddress = hostAddress.replace("%rmnet_data4", "");
                                    } else if (hostAddress.contains("rmnet_data5")) {
                                        hostAddress = hostAddress.replace("%rmnet_data5", "");
                                    } else if (hostAddress.contains("rmnet_data6")) {
                                        hostAddress = hostAddress.replace("%rmnet_data6", "");
                                    } else if (hostAddress.contains("rmnet_data7")) {
                                        hostAddress = hostAddress.replace("%rmnet_data7", "");
                                    } else if (hostAddress.contains("rmnet_data8")) {
                                        hostAddress = hostAddress.replace("%rmnet_data8", "");
                                    } else if (hostAddress.contains("ccmni0")) {
                                        hostAddress = hostAddress.replace("%ccmni0", "");
                                    }
                                    ipv6List.add(hostAddress);
                                    ipv6adressString = ipv6adressString + (TextUtils.isEmpty(ipv6adressString) ? "" : "\n") + hostAddress;
                                    // Same rule as on Wi-Fi: addresses starting with "fe" count as
                                    // link-local, and any other IPv6 address counts as global.
                                    if (hostAddress.startsWith("fe")) {
                                        hasLocaliPV6address = true;
                                    } else {
                                        hasiPV6address = true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ip4dns = "";
                    try {
                        List<InetAddress> dnsServers = getDNSServer();
                        if (dnsServers != null) {
                            for (int i = 0; i < dnsServers.size(); i++) {
                                String hostAddress = dnsServers.get(i).getHostAddress();
                                Log.i("TAGASDS", "getDNSS: " + hostAddress);
                                // Servers are joined with "\n" as well as listed. For example, two
                                // IPv4 servers give ip4dns "a\nb" and a two-element ipv4DnsList.
                                if (!hostAddress.contains(":") && !hostAddress.contains("::")) {
                                    ip4dns = ip4dns + (TextUtils.isEmpty(ip4dns) ? "" : "\n") + hostAddress;
                                    ipv4DnsList.add(hostAddress);
                                } else {
                                    ipv6DnsString = ipv6DnsString + (TextUtils.isEmpty(ipv6DnsString) ? "" : "\n") + hostAddress;
                                    ipv6DnsList.add(hostAddress);
                                }
                            }
                        }
                    } catch (Exception e) {
                        //获取DNS失败时保留已获取的部分
                    }
                } else {
                    // Before Lollipop only the single value from WifiToolManagement.getDNS is
                    // used, and no IPv6 DNS is collected.
                    ip4dns = WifiToolManagement.getDNS(mContext);
                    if (!NullUtils.isNull(ip4dns)) {
                        ipv4DnsList.add(ip4dns);
                    } else {
                        ip4dns = "";
                    }
                }

                LogDebug.i("statisticipv6", "saveNetworkStatus2 ");
                String ssid = WifiToolManagement.getSSID(mContext);//WIFI标识符
                String bssid = WifiToolManagement.getBSSID(mContext);//WIFIMac地址
                String portalname = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname;//PortalName
                String portalid = GlobalVariables.Portalid_ID;//PortalID
                // Derived from the two flags. IPv4 plus a global IPv6 gives 2. A device whose only
                // IPv6 address is fe80 link-local gives 1. No addresses gives 0.
                int currenyNetwork = 0;//1=仅ipv4，2=双协议栈，3=仅ipv6
                if (hasiPV4address && hasiPV6address) {
                    currenyNetwork = 2;//双栈都有
                } else if (hasiPV4address && !hasiPV6address) {
                    currenyNetwork = 1;//仅有IPv4
                } else if (!hasiPV4address && hasiPV6address) {
                    currenyNetwork = 3;//仅ipv6
                } else {
                    currenyNetwork = 0;
                }

                String mac = WifiToolManagement.getMacAddr();//终端MAC地址
                // 1 when any colon-containing address was seen on any interface, including
                // link-local and loopback ones.
                int networkcheck = hasLocaliPV6address ? 1 : 0;
                // Fixed at 2 whichever network type is actually in use.
                int networktype = 2;//1=数据网络，2=校园网，3=第三方网络
                int systype = 2;
                long ts = System.currentTimeMillis();
                StatisticItemSave statisticItem = new StatisticItemSave();
                LogDebug.i("statisticipv6", "saveNetworkStatus 3");

                statisticItem.setBssid(bssid);
                statisticItem.setCurrencyNetwork(currenyNetwork);
                statisticItem.setDevice(device);
                statisticItem.setDevicemodel(devicemodel);
                statisticItem.setMacdddress(mac);
                statisticItem.setNetworkcheck(networkcheck);
                statisticItem.setNetworktype(networktype);
                // Milliseconds are cut to whole seconds. For example, 1700000000999 is stored as
                // 1700000000.
                statisticItem.setTs(ts / 1000);//时间
                statisticItem.setPortalid(portalid);
                statisticItem.setPortalname(portalname);
                statisticItem.setSystype(systype);
                statisticItem.setSysver(sysver);
                statisticItem.setWificaption(ssid);

                // Put the String array into a JSONArray
                String[] ipv4address = ipv4List.toArray(new String[ipv4List.size()]);
                JSONArray ja = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ja = new JSONArray(ipv4address);
                        statisticItem.setIpv4(ja.toString());
                    } else {
                        statisticItem.setIpv4("[]");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    statisticItem.setIpv4("[]");
                }

                // On mobile data with a usable DNS string, the collected IPv4 DNS list is used. In
                // every other case the code falls back to the single WifiToolManagement.getDNS
                // value.
                if (GlobalVariables.isMobileType && !ip4dns.equals("") && !ip4dns.equals("0.0.0.0")) {
                    String[] dns = ipv4DnsList.toArray(new String[ipv4DnsList.size()]);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            ja = new JSONArray(dns);
                            statisticItem.setIpv4Dns(ja.toString());
                        } else {
                            statisticItem.setIpv4Dns("[]");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        statisticItem.setIpv4Dns("[]");
                    }
                } else {
                    if (!NullUtils.isNull(WifiToolManagement.getDNS(mContext)) && !WifiToolManagement.getDNS(mContext).equals("0.0.0.0")) {
                        List<String> ipv4_dns = new ArrayList<>();
                        ipv4_dns.add(WifiToolManagement.getDNS(mContext));
                        String[] v4_dns = ipv4_dns.toArray(new String[ipv4_dns.size()]);
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                ja = new JSONArray(v4_dns);
                                statisticItem.setIpv4Dns(ja.toString());
                            } else {
                                statisticItem.setIpv4Dns("[]");
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            statisticItem.setIpv4Dns("[]");
                        }
                    }
                }

                // Put the String array into a JSONArray
                String[] ipv6address = ipv6List.toArray(new String[ipv6List.size()]);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ja = new JSONArray(ipv6address);
                        statisticItem.setIpv6(ja.toString());
                    } else {
                        statisticItem.setIpv6("[]");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    statisticItem.setIpv6("[]");
                }

                // Put the String array into a JSONArray
                String[] ipv6dns = ipv6DnsList.toArray(new String[ipv6DnsList.size()]);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ja = new JSONArray(ipv6dns);
                        statisticItem.setIpv6Dns(ja.toString());
                    } else {
                        statisticItem.setIpv6Dns("[]");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    statisticItem.setIpv6Dns("[]");
                }

                // Reads the shared field at this moment. This is normally the result that
                // triggered the save, but a check started later could already have reset it to -1
                // or replaced it.
                statisticItem.setIsConnect(is_connect);

                // LitePal persists the row locally before any upload, so a failed request leaves
                // it queued for the next call.
                statisticItem.save();

                // Runs on this background thread. The request it starts is subscribed on the io
                // scheduler.
                submitNetworkInfo();//将数据库保存的数据传输进行
            }
        }).start();

    }

    /**
     * Uploads every stored row, not only the one just saved. Each row is copied field by field
     * into a StatisticItem, the list is wrapped in StaticData, serialized with Gson and posted as
     * UTF-8 JSON.
     */
    private void submitNetworkInfo() {

        List<StatisticItem> itemdata = new ArrayList<>();
        // Rows saved by earlier calls whose upload failed are read here too, so one request can
        // carry several snapshots.
        List<StatisticItemSave> addressToAllLo = DataSupport.findAll(StatisticItemSave.class);
        if (addressToAllLo != null) {
            if (addressToAllLo.size() > 0) {
                for (int i = 0; i < addressToAllLo.size(); i++) {
                    StatisticItem item = new StatisticItem();
                    StatisticItemSave saved = addressToAllLo.get(i);
                    item.setBssid(saved.getBssid());
                    item.setCurrencyNetwork(saved.getCurrencyNetwork());
                    item.setDevice(saved.getDevice());
                    item.setDevicemodel(saved.getDevicemodel());
                    item.setIsConnect(saved.getIsConnect());
                    item.setMacdddress(saved.getMacdddress());
                    item.setNetworkcheck(saved.getNetworkcheck());
                    item.setNetworktype(saved.getNetworktype());
                    item.setTs(saved.getTs());
                    item.setPortalid(saved.getPortalid());
                    item.setPortalname(saved.getPortalname());
                    item.setSystype(saved.getSystype());
                    item.setSysver(saved.getSysver());
                    item.setWificaption(saved.getWificaption());
                    item.setIpv4(saved.getIpv4());
                    item.setIpv4Dns(saved.getIpv4Dns());
                    item.setIpv6(saved.getIpv6());
                    item.setIpv6Dns(saved.getIpv6Dns());
                    itemdata.add(item);
                }
            }
        }
        // Clearing the in-memory list does not touch the database. Rows are only deleted in onNext
        // after the server accepts them.
        addressToAllLo.clear();
        StaticData data = new StaticData();
        data.setNetworkMsgArr(itemdata);
        // The JSON body has the shape StaticData gives it, with all copied items in its network
        // message array.
        String strEntity = new Gson().toJson(data);
        LogDebug.i("statisticipv6", "json=  " + strEntity);
        itemdata.clear();
        RequestBody chargingConfigRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        // Subscribes on the io scheduler and observes on the main thread, so onNext and onError
        // run on the UI thread.
        RetrofitUtils4Ipv6.getInstance(mContext).submitNetworkInfo2(chargingConfigRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StatisticResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        //网络错误
                        LogDebug.i("statisticipv6", "onError " + e.toString());

                    }

                    @Override
                    public void onNext(StatisticResponse billinginfoData) {//请求成功的返回
                        // Success requires a non-null response, isOk() true and code 0. Only then
                        // is the submit time stored and every StatisticItemSave row deleted. After
                        // onError or any other response the rows stay and are sent again next
                        // time.
                        if (null != billinginfoData && billinginfoData.isOk() && billinginfoData.getCode() == 0) {
                            SPUtils.put(mContext, "SP_KEY_SUBMIT_TIME", System.currentTimeMillis());
                            //删除数据库保存的多点ipv6统计信息
                            DataSupport.deleteAll(StatisticItemSave.class);
                        }
                        LogDebug.i("statisticipv6", "" + billinginfoData.getCode());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Returns the DNS list of the first network in getAllNetworks that reports itself connected.
     * Other networks are not checked, and the method returns null when none is connected.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private List<InetAddress> getDNSServer() {

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo.isConnected()) {
                LinkProperties linkProperties = connectivityManager
                        .getLinkProperties(network);

                // 获取dns
                List<InetAddress> dns = linkProperties.getDnsServers();

                // Returns on the first connected network, so with both Wi-Fi and mobile data up
                // the result depends on the order getAllNetworks returns.
                return dns;
            }

        }
        // A null result is handled by the caller's null check, which leaves both DNS lists empty.
        return null;
    }
}
