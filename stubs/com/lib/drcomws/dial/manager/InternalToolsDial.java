// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.drcomws.dial.Obj.APInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.DiagnoseResult;
import com.lib.drcomws.dial.Obj.LoginInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.Obj.SecondAuthInfo;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.interfaces.networkCheckCallback;
import com.lib.drcomws.dial.interfaces.onLoginListener;
import com.lib.drcomws.dial.interfaces.onLogoutListener;
import com.lib.drcomws.dial.interfaces.onNerworkDiagnoseListener;
import com.lib.drcomws.dial.net.DrNetWorkUtil;
import com.lib.drcomws.dial.net.DrNetWorkUtil.NetworkType;
import com.lib.drcomws.dial.wifi.DrWifiToolManagement;
import com.quadafen.DuoDianSchool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Finds the campus portal on the current Wi-Fi and logs in and out through the portal gateway at
 * R.string.dial_gateway_url (plain JSON over HTTP: GET portal, GET status, POST login, POST logout,
 * GET / answers 302 to the portal when offline, 204 when online). Every callback runs on the main thread.
 */
public class InternalToolsDial {
    private static final String VERSION = "1.0.0";
    private static final long STATUS_PERIOD = 30000;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String[] STEP_NAMES = {"DNS解析", "互联网访问", "认证页面重定向", "认证页面参数", "网关连通", "认证协议", "在线状态"};
    private static final String[] STEP_FAILS = {"无法解析网关地址", "无法访问互联网", "未跳转到认证页面", "认证页面缺少参数", "网关不可达", "无法获取认证协议", "无法获取在线状态"};
    private static InternalToolsDial sInstance;

    private final Context mContext;
    private final String mBase;
    private final Handler mUi = new Handler(Looper.getMainLooper());
    private final ExecutorService mIo = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dial");
        t.setDaemon(true);
        return t;
    });
    private final OkHttpClient mHttp = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).followRedirects(false).build();
    private final Gson mGson = new Gson();
    private final Map<String, AuthProtocolInfo> mCache = new HashMap<>();
    private IGetProtalinfoListener mProtalListener;
    private IStateChangeListener mStateListener;
    private BroadcastReceiver mReceiver;
    private String mLastNet;
    private AuthProtocolInfo mInfo;
    private SecondAuthInfo mSecondAuth;
    private String mDialLog;
    private String mDiagnoseLog;
    private volatile boolean mDiagnoseStopped;

    private InternalToolsDial(Context context) {
        mContext = context;
        String base = context.getString(R.string.dial_gateway_url);
        mBase = base.endsWith("/") ? base : base + "/";
    }

    public static synchronized InternalToolsDial getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InternalToolsDial(context.getApplicationContext());
        }
        return sInstance;
    }

    public String getVersion() {
        return VERSION;
    }

    /** Watches network changes and starts the first detection, reported as a change end (posted: the caller sets its listeners next). */
    public void initDial(int area, boolean isTestVersion) {
        log("initDial area=" + area + " test=" + isTestVersion);
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isInitialStickyBroadcast() || netKey().equals(mLastNet)) {
                        return;
                    }
                    if (mStateListener != null) {
                        mStateListener.OnNetworkChangeStart();
                    }
                    detect(true);
                    restartStatus();
                }
            };
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        mUi.post(() -> {
            detect(true);
            restartStatus();
        });
    }

    public void writeDialLog(String path) {
        mDialLog = path;
        log("dial " + VERSION + " gateway " + mBase);
    }

    public void writeNetworkDiagnoseLog(String path) {
        mDiagnoseLog = path;
    }

    public void setProtalinfoListener(IGetProtalinfoListener listener) {
        mProtalListener = listener;
    }

    public void setStateChangeListener(IStateChangeListener listener) {
        mStateListener = listener;
    }

    /** Drops the listener from every role it holds. */
    public void unRegistListener(Object listener) {
        if (mProtalListener == listener) {
            mProtalListener = null;
        }
        if (mStateListener == listener) {
            mStateListener = null;
        }
    }

    /** Detects the network, fetches the auth protocol (OnAuthResult / OnFail) and reports the online state (OnStateChange). */
    public void getAllNetworkStatus() {
        detect(false);
        restartStatus();
    }

    public void Destory() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mUi.removeCallbacksAndMessages(null);
        mDiagnoseStopped = true;
        mProtalListener = null;
        mStateListener = null;
        mIo.shutdownNow();
        synchronized (InternalToolsDial.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /** Logs in with loginID plus the suffix of the chosen carrier; onFail gets the gateway's message; success reports the new state. */
    public void login(LoginInfo loginInfo, final onLoginListener listener) {
        final JsonObject req = new JsonObject();
        req.addProperty("account", loginInfo.loginID + suffixOf(loginInfo.carrier));
        req.addProperty("password", loginInfo.loginPass);
        log("login " + req.get("account").getAsString());
        mIo.execute(() -> {
            try {
                JsonObject r = JsonParser.parseString(call("login", req)).getAsJsonObject();
                if (r.get("code").getAsInt() == 0) {
                    OnlineInfo info = mGson.fromJson(r.get("OnlineInfo"), OnlineInfo.class);
                    SecondAuthInfo second = mGson.fromJson(r.get("secondauth"), SecondAuthInfo.class);
                    ui(() -> {
                        mSecondAuth = second;
                        listener.onSuccess(info);
                        restartStatus();
                    });
                } else {
                    String msg = r.get("msg").getAsString();
                    log("login refused: " + msg);
                    ui(() -> listener.onFail(msg));
                }
            } catch (IOException | RuntimeException e) {
                log("login failed: " + e);
                ui(() -> listener.onFail("认证服务器无响应，请稍后重试"));
            }
        });
    }

    public void logout(final onLogoutListener listener) {
        mIo.execute(() -> {
            int code;
            try {
                code = JsonParser.parseString(call("logout", new JsonObject())).getAsJsonObject().get("code").getAsInt();
            } catch (IOException | RuntimeException e) {
                log("logout failed: " + e);
                code = -1;
            }
            final int c = code;
            ui(() -> {
                if (c == 0) {
                    listener.onSuccess();
                } else {
                    listener.onFail(c);
                }
            });
        });
    }

    /** The carrier with this id in the last auth protocol, or null. */
    public ServiceKindInfo getSKIById(String serviceId) {
        AuthProtocolInfo.Item item = carrierItem(serviceId);
        return item == null ? null : new ServiceKindInfo(item.suffix);
    }

    /** Second-auth answer of the last log-in, or null. */
    public SecondAuthInfo getSecondAuthInfo() {
        return mSecondAuth;
    }

    /** Runs the seven checks against the gateway; see onNerworkDiagnoseListener for the step codes. */
    public void networkDiagnose(final onNerworkDiagnoseListener listener) {
        mDiagnoseStopped = false;
        final String logPath = mDiagnoseLog;
        mIo.execute(() -> {
            StringBuilder text = new StringBuilder();
            boolean failed = false;
            int netstatus = 0;
            for (int step = 2; step <= 14; step += 2) {
                if (mDiagnoseStopped) {
                    return;
                }
                int i = step / 2 - 1;
                int code = step;
                String msg;
                try {
                    msg = STEP_NAMES[i] + "正常：" + diagnoseStep(step);
                    if (step == 4) {
                        netstatus = 1;
                    }
                } catch (Exception e) {
                    code = step - 1;
                    failed = true;
                    msg = STEP_NAMES[i] + "异常：" + STEP_FAILS[i];
                    text.append(stamp()).append(' ').append(e).append('\n');
                }
                text.append(stamp()).append(' ').append(code).append(' ').append(msg).append('\n');
                final int c = code;
                final String m = msg;
                ui(() -> {
                    if (!mDiagnoseStopped) {
                        listener.onStep(c, m);
                    }
                });
            }
            boolean written = logPath != null && append(logPath, text.toString());
            int upload = failed && written ? 1 : 0;
            final DiagnoseResult result = new DiagnoseResult(netstatus, upload);
            ui(() -> {
                if (!mDiagnoseStopped) {
                    listener.onResult(result);
                }
            });
        });
    }

    public void stopNetworkDiagnose() {
        mDiagnoseStopped = true;
    }

    /** AP check: "1" when the Wi-Fi has the Dr.COM portal, "4" otherwise; onFail(3712) off Wi-Fi. */
    public void networkCheck(final networkCheckCallback callback) {
        if (DrNetWorkUtil.getCurrentNetworkType(mContext) != NetworkType.WiFi) {
            ui(() -> callback.onFail(3712));
            return;
        }
        final String dns = dns();
        mIo.execute(() -> {
            APInfo info;
            try {
                info = new APInfo("1", "哆点认证网络", fetchProtocol().schoolinfo.portalname, dns);
            } catch (IOException | RuntimeException e) {
                info = new APInfo("4", "普通网络", "", dns);
            }
            final APInfo result = info;
            ui(() -> callback.onResult(result));
        });
    }

    private void detect(boolean changed) {
        final NetworkType type = DrNetWorkUtil.getCurrentNetworkType(mContext);
        final String ssid = DrWifiToolManagement.getCurrentSSID(mContext);
        mLastNet = netKey();
        log("network " + mLastNet);
        if (changed) {
            ui(() -> {
                if (mStateListener != null) {
                    mStateListener.OnNetworkChangeEnd(type);
                }
            });
        }
        if (type != NetworkType.WiFi) {
            fail(type == NetworkType.Mobile ? 2632 : 3712);
            return;
        }
        // 169.254.x.x: DHCP gave no address
        if ((wifiInfoIp() & 0xFFFF) == 0xFEA9) {
            fail(2);
            return;
        }
        final AuthProtocolInfo cached = mCache.get(ssid);
        if (cached != null) {
            ui(() -> {
                if (mProtalListener != null) {
                    mProtalListener.OnCacheResult(cached);
                }
            });
        }
        mIo.execute(() -> {
            try {
                AuthProtocolInfo info = fetchProtocol();
                ui(() -> {
                    mInfo = info;
                    mCache.put(ssid, info);
                    if (mProtalListener != null) {
                        mProtalListener.OnAuthResult(info);
                    }
                });
            } catch (IOException | RuntimeException e) {
                log("protocol failed: " + e);
                fail(3584);
            }
        });
    }

    private final Runnable mStatusTask = new Runnable() {
        @Override
        public void run() {
            if (mStateListener != null && DrNetWorkUtil.getCurrentNetworkType(mContext) == NetworkType.WiFi) {
                mIo.execute(() -> {
                    try {
                        OnlineInfo info = mGson.fromJson(call("status", null), OnlineInfo.class);
                        ui(() -> {
                            if (mStateListener != null) {
                                mStateListener.OnStateChange(info);
                            }
                        });
                    } catch (IOException | RuntimeException e) {
                        log("status failed: " + e);
                    }
                });
            }
            mUi.postDelayed(this, STATUS_PERIOD);
        }
    };

    private void restartStatus() {
        mUi.removeCallbacks(mStatusTask);
        mUi.post(mStatusTask);
    }

    private String diagnoseStep(int step) throws Exception {
        Uri base = Uri.parse(mBase);
        switch (step) {
            case 2:
                return InetAddress.getByName(base.getHost()).getHostAddress();
            case 4:
                if (!mGson.fromJson(call("status", null), OnlineInfo.class).isOnline) {
                    throw new IllegalStateException("offline");
                }
                return "已认证";
            case 6:
            case 8:
                try (Response r = mHttp.newCall(new Request.Builder().url(mBase).build()).execute()) {
                    if (r.code() == 204) {
                        return "已在线，无需认证";
                    }
                    String location = r.header("Location");
                    if (r.code() != 302 || location == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    String ip = Uri.parse(location).getQueryParameter("ip");
                    if (step == 8 && TextUtils.isEmpty(ip)) {
                        throw new IOException("no ip in " + location);
                    }
                    return step == 6 ? location : "ip=" + ip;
                }
            case 10:
                int port = base.getPort() > 0 ? base.getPort() : 80;
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress(base.getHost(), port), 3000);
                }
                return base.getHost() + ":" + port;
            case 12:
                return fetchProtocol().schoolinfo.portalname;
            default:
                OnlineInfo o = mGson.fromJson(call("status", null), OnlineInfo.class);
                return o.isOnline ? "在线 " + o.loginAccount : "离线";
        }
    }

    private AuthProtocolInfo fetchProtocol() throws IOException {
        AuthProtocolInfo info = mGson.fromJson(call("portal", null), AuthProtocolInfo.class);
        if (info == null || info.schoolinfo == null) {
            throw new IOException("no auth protocol");
        }
        return info;
    }

    /** GET when body is null, else POST of the JSON body; returns the answer text. */
    private String call(String path, JsonObject body) throws IOException {
        Request.Builder b = new Request.Builder().url(mBase + path);
        if (body != null) {
            b.post(RequestBody.create(JSON, body.toString()));
        }
        try (Response r = mHttp.newCall(b.build()).execute()) {
            if (!r.isSuccessful() || r.body() == null) {
                throw new IOException("HTTP " + r.code());
            }
            return r.body().string();
        }
    }

    private AuthProtocolInfo.Item carrierItem(String id) {
        if (mInfo == null || mInfo.carrier == null || id == null) {
            return null;
        }
        for (AuthProtocolInfo.Item item : mInfo.carrier.data) {
            if (id.equals(item.id)) {
                return item;
            }
        }
        return null;
    }

    private String suffixOf(String carrierId) {
        AuthProtocolInfo.Item item = carrierItem(carrierId);
        return item == null || item.suffix == null ? "" : item.suffix;
    }

    private String netKey() {
        return DrNetWorkUtil.getCurrentNetworkType(mContext) + ":" + DrWifiToolManagement.getCurrentSSID(mContext);
    }

    private int wifiInfoIp() {
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? 0 : info.getIpAddress();
    }

    private String dns() {
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo d = wm == null ? null : wm.getDhcpInfo();
        if (d == null || d.dns1 == 0) {
            return "";
        }
        int a = d.dns1;
        return (a & 255) + "." + (a >> 8 & 255) + "." + (a >> 16 & 255) + "." + (a >>> 24);
    }

    private void fail(final int code) {
        log("OnFail " + code);
        ui(() -> {
            if (mProtalListener != null) {
                mProtalListener.OnFail(code);
            }
        });
    }

    private void ui(Runnable r) {
        mUi.post(r);
    }

    private void log(String msg) {
        if (mDialLog != null) {
            append(mDialLog, stamp() + " " + msg + "\n");
        }
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static synchronized boolean append(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            w.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
