/*
 * Builds and submits two analytics events from the current Wi-Fi and login state: an offline event
 * and an incorrect-account event. Each call creates a fresh event from the factory and fills
 * string parameters from several sources: the last user recorded for the current SSID, the global
 * portal id, the SSID and BSSID, and the global coordinates. It then submits the event. Missing
 * user data or coordinates are sent as empty strings rather than left out.
 */
package com.lib.DrCOMWS.Tool.STA;

import android.content.Context;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

public class StaManager
{
    public static void staOfflineEvent(Context mContext) {
        String loginTs = "";
        String userName = "";

        STASheetEventSuper staSheetEvent = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_OFFLINE);

        UserInfo userinfo = LoginManagement.getLastUserinfoBySSID(WifiToolManagement.getSSID(mContext));

        if(userinfo!=null) {
            // Login time in whole seconds: a login 12,345,678 ms after the epoch gives "12345".
            // Both this and userName stay empty when no user is stored for the SSID.
            loginTs = userinfo.getLoginTime().getTime()/1000 + "";
            userName = userinfo.getUserName();
        }

        staSheetEvent.addParam("login_ts", loginTs);
        staSheetEvent.addParam("portalid",
                DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
        // The event time is also whole seconds, matching login_ts.
        staSheetEvent.addParam("ts", System.currentTimeMillis() / 1000 + "");
        staSheetEvent.addParam("portalaccount", userName);
        staSheetEvent.addParam("ssid", WifiToolManagement.getSSID(mContext));
        staSheetEvent.addParam("bssid", WifiToolManagement.getBSSID(mContext));
        staSheetEvent.addParam("latitude", !NullUtils.isNull(GlobalVariables.latitude) ? GlobalVariables.latitude : "");
        staSheetEvent.addParam("longitude", !NullUtils.isNull(GlobalVariables.longitude) ? GlobalVariables.longitude : "");

        LogDebug.i("UnusualOffLineChecker", "Summit pre");

        staSheetEvent.Summit();
    }

    public static void staIncorrectEvent(Context mContext,String ErrorAccount)
    {
        String userName = "";

        STASheetEventSuper staSheetEvent = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_INCORRECT);
        staSheetEvent.addParam("ts", System.currentTimeMillis() / 1000 + "");
        staSheetEvent.addParam("portalid",
                DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);

        UserInfo userinfo = LoginManagement.getLastUserinfoBySSID(WifiToolManagement.getSSID(mContext));

        if(userinfo!=null) {
            userName = userinfo.getUserName();
        }

        staSheetEvent.addParam("portalaccount",userName);
        // The rejected account is sent alongside the last stored account for this SSID. Unlike the
        // offline event, this one also carries the device MAC and IP.
        staSheetEvent.addParam("errorportalaccount", ErrorAccount);
        staSheetEvent.addParam("ssid", WifiToolManagement.getSSID(mContext));
        staSheetEvent.addParam("bssid", WifiToolManagement.getBSSID(mContext));
        staSheetEvent.addParam("latitude", !NullUtils.isNull(GlobalVariables.latitude) ? GlobalVariables.latitude : "");
        staSheetEvent.addParam("longitude", !NullUtils.isNull(GlobalVariables.longitude) ? GlobalVariables.longitude : "");
        staSheetEvent.addParam("mac", WifiToolManagement.getMacAddr());
        staSheetEvent.addParam("ip", WifiToolManagement.getIpAddress(mContext));
        staSheetEvent.Summit();
    }
}
