/*
 * Asks a set of public JSON IP-echo endpoints whether the device can reach the internet over IPv4,
 * IPv6 or both, and reports the answer through a listener. getNetConnectivity resets the shared
 * state and starts one or both family checks. Each check enqueues every URL in its list at once
 * through getConnectivity, and the OkHttp callbacks race on worker threads. Each callback bumps
 * its family's atomic counter, so a check is over either at the first response that carries a
 * usable address or once every request has come back. In the combined mode, claimWorkOver lets at
 * most one callback deliver the merged result after both families are over.
 */
package com.quanovex.duodianbase.Tool.Net;

import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.XDns;
import com.lib.Tool.Log.LogDebug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetConnectivityChecker {
    public final String TAG = "NetConnectivityChecker";

    /**
     * Request kinds accepted by getNetConnectivity; any other value goes to onError.
     */
    public static final int TYPE_IPv4_ONLY = 0x05, TYPE_IPv6_ONLY = 0x06, TYPE_IPv4_IPv6 = 0x07;

    /**
     * Combined results passed to onSuccess(int): IPv4 is the 0x01 bit and IPv6 the 0x02 bit, so
     * both online gives 0x03 and neither gives 0x00.
     */
    public static final int IPv4_IPv6_OFFLINE = 0x00, IPv4_ONLINE = 0x01, IPv6_ONLINE = 0x02, IPv4_IPv6_ONLINE = 0x03;

    private Context mContext;

    private OnNetConnectivityListener mListener;

    /**
     * Endpoints per family; a list's size is the number of callbacks its check counts before it
     * treats every request as finished.
     */
    private ArrayList<String> ipv4UrlList = new ArrayList<>();
    private ArrayList<String> ipv6UrlList = new ArrayList<>();
    /**
     * Set once a response has yielded an address, so later responses of that family are closed
     * without their body being read or parsed. These flags are written and read from OkHttp
     * callback threads, hence volatile.
     */
    private volatile boolean isStopIPV4Check = false;
    private volatile boolean isStopIPV6Check = false;
    /**
     * Latched per family and read by whichever callback builds the combined result.
     */
    private volatile boolean isIPv4Online = false;
    private volatile boolean isIPv6Online = false;
    /**
     * True once the family has an address or all its requests have returned; the combined result
     * waits until both are true.
     */
    private volatile boolean isIPv4CheckOver = false;
    private volatile boolean isIPv6CheckOver = false;
    /**
     * Guards the combined report; it is reset at each getNetConnectivity and set only through
     * claimWorkOver. The completion blocks also test it, so a family that finishes after the
     * combined report was sent does nothing more.
     */
    private volatile boolean isWorkOver = false;
    private int ipv4Index = 0;
    private int ipv6Index = 0;

    private static NetConnectivityChecker mInstance = null;

    public NetConnectivityChecker(Context context) {
        this.mContext = context;
        initPara();
    }

    /**
     * Appends three endpoints to each list rather than replacing them, so it runs from the
     * constructor and then again only when the IPv4 list is empty.
     */
    private void initPara() {
        ipv4UrlList.add("http://v4.ipv6-test.com/api/myip.php?json");
        ipv4UrlList.add("https://api-ipv4.ip.sb/jsonip");
        ipv4UrlList.add("https://ip4.seeip.org/json");

        ipv6UrlList.add("http://v6.ipv6-test.com/api/myip.php?json");
        ipv6UrlList.add("https://api-ipv6.ip.sb/jsonip");
        ipv6UrlList.add("https://ip6.seeip.org/json");
    }

    /**
     * Stores the listener, clears the combined-report latch and starts the requested checks, then
     * returns at once; results arrive later on OkHttp threads. A new call while a previous one is
     * still running resets the same shared flags and counters.
     */
    public void getNetConnectivity(int inputType, OnNetConnectivityListener listener) {
        LogDebug.i(TAG, "getNetConnectivity");
        mListener = listener;
        isWorkOver = false;
        if (ipv4UrlList == null || ipv4UrlList.size() == 0) {
            initPara();
        }
        switch (inputType) {
            case TYPE_IPv4_ONLY: {
                getIPv4Connectivity(mListener, false);
                break;
            }
            case TYPE_IPv6_ONLY: {
                getIPv6Connectivity(mListener, false);
                break;
            }
            // Both checks run with the combined flag, so neither calls onSuccess(boolean); only
            // the merged onSuccess(int) reaches the listener.
            case TYPE_IPv4_IPv6: {
                getIPv4Connectivity(mListener, true);
                getIPv6Connectivity(mListener, true);
                break;
            }
            // Unknown type, for example 0x04: nothing is enqueued and only onError is called.
            default: {
                listener.onError("unknown input type!");
            }
        }
    }

    /**
     * Single-family checks answer through onSuccess(boolean), the combined check through
     * onSuccess(int) with one of the ONLINE/OFFLINE codes, and an unknown type through onError.
     */
    public interface OnNetConnectivityListener {
        void onSuccess(boolean isOnLine);

        void onSuccess(int type);

        void onError(String errMsg);
    }

    /**
     * Enqueues every IPv6 URL at once, and each callback counts itself in atomIpv6Index. With
     * three URLs, the third callback to return closes the check if no address was found earlier,
     * whether it succeeded or failed. In single mode the listener gets onSuccess(true) from the
     * first response with a non-empty address, or onSuccess(false) when all three come back
     * without one.
     */
    private void getIPv6Connectivity(OnNetConnectivityListener listener, boolean isIPv4_IPv6) {
        isIPv6CheckOver = false;
        isIPv6Online = false;
        isStopIPV6Check = false;
        // Reset before enqueuing so that the count compared with the list size covers only this
        // run's callbacks.
        atomIpv6Index.set(0);
        for (int i = 0; i < ipv6UrlList.size(); i++) {
            String url = ipv6UrlList.get(i);
            getConnectivity(url, new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request still counts toward completion; without this, a check whose
                    // requests all fail would never finish.
                    atomIpv6Index.incrementAndGet();
                    LogDebug.i(TAG, "onFailure: ipv6:" + e.toString());
                    LogDebug.i(TAG, "onFailure: ipv6: ipv6Index= " + atomIpv6Index.get());
                    // Only the callback that brings the count up to the list size enters here. If
                    // an earlier response already reported true, the stop flag skips the false
                    // report, so a single check reports once.
                    if (!isWorkOver && atomIpv6Index.get() == ipv6UrlList.size()) {
                        isIPv6CheckOver = true;
                        if (!isIPv4_IPv6) {
                            if (!isStopIPV6Check) {
                                listener.onSuccess(false);
                                return;
                            }
                        }
                    }
                    // Runs on every callback in combined mode but fires only when the other family
                    // is also over, and claimWorkOver lets only the first such callback build the
                    // result. Example: IPv4 succeeds, then the last IPv6 request fails, so this
                    // callback sees both flags set and reports IPv4_ONLINE.
                    if (isIPv4_IPv6 && isIPv6CheckOver && isIPv4CheckOver && claimWorkOver()) {
                        if (isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv4_IPv6_ONLINE);
                        } else if (isIPv4Online && !isIPv6Online) {
                            listener.onSuccess(IPv4_ONLINE);
                        } else if (!isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv6_ONLINE);
                        } else {
                            listener.onSuccess(IPv4_IPv6_OFFLINE);
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // If a sibling response has already succeeded, the body is not read; the
                    // response is still closed and counted below.
                    if (!isStopIPV6Check) {
                        String result = response.body().string();
                        LogDebug.i(TAG, "onResponse: ipv6:" + url);
                        LogDebug.i(TAG, "onResponse: ipv6:" + result);
                        try {
                            JSONObject json = new JSONObject(result);
                            String reportedIpv6 = "";
                            // The raw text is searched first so that json.get is tried only when
                            // the key can be present. A missing key would throw JSONException,
                            // which is caught and logged below and leaves the flags unchanged.
                            if (result.contains("address")) {
                                reportedIpv6 = (String) json.get("address");
                                if (reportedIpv6 != null && !"".equals(reportedIpv6)) {
                                    LogDebug.i(TAG, "onResponse: reportedIpv6:");
                                    isStopIPV6Check = true;
                                    isIPv6Online = true;
                                    isIPv6CheckOver = true;
                                    if (!isIPv4_IPv6) {
                                        listener.onSuccess(true);
                                    }
                                }
                            }
                            // Second response shape, with the address under "ip". It is skipped
                            // when the "address" branch already succeeded, so one response never
                            // reports twice. Any non-empty string is accepted here without a
                            // format check.
                            if (!isIPv6CheckOver && result.contains("ip")) {
                                reportedIpv6 = (String) json.get("ip");
                                if (reportedIpv6 != null && !"".equals(reportedIpv6)) {
                                    LogDebug.i(TAG, "onResponse: reportedIpv6:");
                                    isStopIPV6Check = true;
                                    isIPv6Online = true;
                                    isIPv6CheckOver = true;
                                    if (!isIPv4_IPv6) {
                                        listener.onSuccess(true);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            LogDebug.i(TAG, "onResponse: ipv6 json e = " + e.toString());
                            e.printStackTrace();
                        }
                    }
                    // Closing releases the connection in both cases, including when the body was
                    // skipped.
                    response.close();
                    atomIpv6Index.incrementAndGet();
                    LogDebug.i(TAG, "onResponse: ipv6: ipv6Index= " + atomIpv6Index.get());
                    // Repeats the completion and combined-report steps of onFailure, so the last
                    // callback finishes the check whether it failed or succeeded.
                    if (!isWorkOver && atomIpv6Index.get() == ipv6UrlList.size()) {
                        isIPv6CheckOver = true;
                        if (!isIPv4_IPv6) {
                            if (!isStopIPV6Check) {
                                listener.onSuccess(false);
                                return;
                            }
                        }
                    }
                    if (isIPv4_IPv6 && isIPv6CheckOver && isIPv4CheckOver && claimWorkOver()) {
                        if (isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv4_IPv6_ONLINE);
                        } else if (isIPv4Online && !isIPv6Online) {
                            listener.onSuccess(IPv4_ONLINE);
                        } else if (!isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv6_ONLINE);
                        } else {
                            listener.onSuccess(IPv4_IPv6_OFFLINE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Mirrors the IPv6 check with its own flags and atomIpv4Index, except that a reported address
     * counts only if it passes isIPv4Address.
     */
    private void getIPv4Connectivity(OnNetConnectivityListener listener, boolean isIPv4_IPv6) {
        isIPv4CheckOver = false;
        isIPv4Online = false;
        isStopIPV4Check = false;
        atomIpv4Index.set(0);
        for (int i = 0; i < ipv4UrlList.size(); i++) {
            String url = ipv4UrlList.get(i);
            getConnectivity(url, new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    LogDebug.i(TAG, "onFailure: ipv4:" + e.toString());
                    atomIpv4Index.incrementAndGet();
                    LogDebug.i(TAG, "onFailure: ipv4:" + "atomIpv4Index = " + atomIpv4Index.get());
                    if (!isWorkOver && atomIpv4Index.get() == ipv4UrlList.size()) {
                        isIPv4CheckOver = true;
                        if (!isIPv4_IPv6) {
                            if (!isStopIPV4Check) {
                                listener.onSuccess(false);
                                return;
                            }
                        }
                    }
                    if (isIPv4_IPv6 && isIPv4CheckOver && isIPv6CheckOver && claimWorkOver()) {
                        if (isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv4_IPv6_ONLINE);
                        } else if (isIPv4Online && !isIPv6Online) {
                            listener.onSuccess(IPv4_ONLINE);
                        } else if (!isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv6_ONLINE);
                        } else {
                            listener.onSuccess(IPv4_IPv6_OFFLINE);
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!isStopIPV4Check) {
                        String result = response.body().string();
                        LogDebug.i(TAG, "onResponse: ipv4:" + url);
                        LogDebug.i(TAG, "onResponse: result:" + result);

                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            String reportedIpv4 = "";
                            if (result.contains("address")) {
                                reportedIpv4 = (String) json.get("address");
                                LogDebug.i(TAG, "onResponse: ipv4:" + reportedIpv4);
                                if (isIPv4Address(reportedIpv4)) {
                                    LogDebug.i(TAG, "onResponse: reportedIpv4:");
                                    isStopIPV4Check = true;
                                    isIPv4Online = true;
                                    isIPv4CheckOver = true;
                                    if (!isIPv4_IPv6) {
                                        listener.onSuccess(true);
                                    }
                                }
                            }
                            if (!isIPv4CheckOver && result.contains("ip")) {
                                reportedIpv4 = (String) json.get("ip");
                                if (isIPv4Address(reportedIpv4)) {
                                    LogDebug.i(TAG, "onResponse: reportedIpv4:");
                                    isStopIPV4Check = true;
                                    isIPv4Online = true;
                                    isIPv4CheckOver = true;
                                    if (!isIPv4_IPv6) {
                                        listener.onSuccess(true);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            LogDebug.i(TAG, "onResponse: ipv4 json e = " + e.toString());
                            e.printStackTrace();
                        }
                    }
                    response.close();
                    atomIpv4Index.incrementAndGet();
                    LogDebug.i(TAG, "onResponse: ipv4 atomIpv4Index= " + atomIpv4Index.get());
                    if (!isWorkOver && atomIpv4Index.get() == ipv4UrlList.size()) {
                        isIPv4CheckOver = true;
                        if (!isIPv4_IPv6) {
                            if (!isStopIPV4Check) {
                                listener.onSuccess(false);
                                return;
                            }
                        }
                    }
                    // Symmetric with the IPv6 side; whichever family finishes second delivers the
                    // combined result.
                    if (isIPv4_IPv6 && isIPv4CheckOver && isIPv6CheckOver && claimWorkOver()) {
                        if (isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv4_IPv6_ONLINE);
                        } else if (isIPv4Online && !isIPv6Online) {
                            listener.onSuccess(IPv4_ONLINE);
                        } else if (!isIPv4Online && isIPv6Online) {
                            listener.onSuccess(IPv6_ONLINE);
                        } else {
                            listener.onSuccess(IPv4_IPv6_OFFLINE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh OkHttpClient per request with a 10-second connect timeout and an XDns
     * resolver constructed with 10000. It then enqueues the call, so the callback runs later on an
     * OkHttp dispatcher thread rather than the caller's.
     */
    private void getConnectivity(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .dns(new XDns(10000))
                .build();

        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Completed-callback counters per family. They are atomic because callbacks of one family may
     * finish at the same time on different threads, and a lost increment would keep the count from
     * ever reaching the list size.
     */
    final AtomicInteger atomIpv4Index = new AtomicInteger();
    final AtomicInteger atomIpv6Index = new AtomicInteger();

    private boolean isIPv4Address(String address) {
        String regex_v4 = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
        Pattern pattern_v4 = Pattern.compile(regex_v4);

        return pattern_v4.matcher(address).matches();
    }

    /**
     * Requires exactly eight colon-separated groups of one to four characters from its class, so
     * the compressed "::" form cannot match.
     */
    private boolean isIPv6Address(String address) {
        String regex_v6 = "([\\\\da-fA-F]{1,4}:){7}([\\\\da-fA-F]{1,4})";
        Pattern pattern_v6 = Pattern.compile(regex_v6);

        return pattern_v6.matcher(address).matches();
    }

    /**
     * Synchronized test-and-set: the first caller after a reset gets true and every later caller
     * gets false. Two families that finish at the same moment on different threads therefore
     * cannot both report.
     */
    private synchronized boolean claimWorkOver() {
        if (isWorkOver) {
            return false;
        }
        isWorkOver = true;
        return true;
    }
}
