/*
 * Process-wide state and fixed settings kept as static fields, read and written by any class
 * without locking. Mutable fields start at defaults such as empty strings, false flags and zero
 * timestamps, and several references stay null until assigned elsewhere. The final constants give
 * request result codes, protocol and API version strings, and intervals in milliseconds.
 */
package com.quanovex.duodianbase.Global;

import android.app.Activity;

import com.quanovex.duodianbase.obj.ExternalMsg;
import com.quanovex.duodianbase.obj.WechatAuthSuccessResult;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;

import org.json.JSONArray;

public class GlobalVariables {
    public static ExternalMsg gExternalMsg = new ExternalMsg();
    public static boolean gIsBossDemo = false;
    public static String advid;
    public static int adsenseid;
    public static String U_ID = "";
    public static String longitude = "";
    public static String latitude = "";
    public static String locationProvider = "";
    public static WechatAuthSuccessResult wechatInfo;
    public static JSONArray items;
    public static String CJ_INFO = "12345";
    public static boolean isFirstStartup = true;
    public static boolean hasNewCenterMsg = false;
    public static boolean hasNewFeedbackReply = false;
    public static boolean hasNewActiveMsg = false;
    public static long lastRequestSignTime = 0;
    public static Boolean isNeedUploadIncorrectEvent = true;
    public static Boolean isSetAutoLogout = false;
    public static boolean isAdLoadFinished = false;
    public static boolean isShowZMAD = false;
    public static boolean isMobileType = false;
    public static boolean isDuodianType = false;
    public static int AdMax = 3;
    public static String Portalid_ID = "";
    public static String DefaultPortalid_ID = "0";
    public static final int AD_TYPE_DUODIAN=1;
    public static final int AD_TYPE_JIEYUN=2;
    public static String netIp;
    public static AuthProtocolInfo.Carrier carrier;
    public static final int currencyNetwork = 0;
    public static boolean isHasNewversion = false ;
    public static final int POINTSADV_TYPE_SIGNIN=1;

    public static final String AUTH_SOCKET_PROTOCOL_VERSION = "1.0";
    public static final int NETWORKTYPE = 0;

    //接口请求基于API接入层版本号
    public static final String API_VERSION = "2.6";

    /**
     * This static reference keeps the referenced Activity reachable until the field is overwritten
     * or cleared.
     */
    public static Activity mCurrentActivity;//最新页面

    /**
     * 核心监控接口 appid
     */
    public static String APPLICATION_ID = "YOUR_APPLICATION_ID";

    /**
     * 60*60*1000 = 3,600,000 ms, one hour; the test value below is 15,000 ms, fifteen seconds.
     */
    public static final long TIME2SHOWLOADING = 60*60*1000;
    public static final long TIME2SHOWLOADING_TEST = 15*1000;
    /**
     * Though not static, this inner class holds only compile-time constants, so
     * GlobalVariables.ReqResult.SUCCESS is read without any instance.
     */
    public class ReqResult {
        public static final int SUCCESS = 200;
        public static final int ACCESS_TOKEN_INVALID = 302;
        public static final int NO_DATA = 301;
        public static final int NET_WORK_FAIL = 490;
    }
    public static final long TIME2REQUESTAUTOTOKEN = 0;
    /**
     * 1*60*60*1000 = 3,600,000 ms, one hour; the startup interval below is 30,000 ms.
     */
    public static final long TIME2REQUESTSIGN = 1 * 60 * 60 * 1000;
    public static final long TIME2STASTARTUP = 30*1000;

    public static String lastActivity = "";

    //导航条按钮
    public static int btnWidth_Titlebar = 24;
    public static int btnHeight_Titlebar = 24;
    public static int btnTxtsize_Titlebar = 16;


    public static final String SP_KEY_AUTO_TOKEN_TIME = "SP_KEY_AUTO_TOKEN_TIME";
}
