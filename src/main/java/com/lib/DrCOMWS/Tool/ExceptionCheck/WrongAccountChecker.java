/*
 * Detects an account mismatch by comparing the account name reported in the online info with the
 * newest stored user for the current Wi-Fi SSID. That lookup also matches rows saved with a blank
 * SSID. The check returns true only when both names are present and non-empty and they differ. Any
 * missing piece returns false.
 */
package com.lib.DrCOMWS.Tool.ExceptionCheck;

import android.content.Context;

import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.String.NullUtils;
import com.lib.drcomws.dial.Obj.OnlineInfo;

public class WrongAccountChecker {

    /**
     * 判断是否是异动串号
     * @param context   上下文
     * @param onlineInfo 在线信息。
     * @return 是否异动串号
     */
    public static boolean checkWrongAccount(Context context, OnlineInfo onlineInfo) {
        UserInfo userInfo = LoginManagement.getLastUserinfoBySSID(NetStatusTool.getSSID(context));
        if (userInfo != null && onlineInfo != null) {
            // With no reported account there is nothing to compare, so a missing name never counts
            // as a mismatch.
            if (NullUtils.isNull(onlineInfo.loginAccount)) {
                return false;
            }
            LogDebug.i("WrongAccountChecker", "取到的最近登录账号用户名： " + userInfo.getUserName());
            String userName = userInfo.getUserName();
            LogDebug.i("WrongAccountChecker", "刷状态取回的登录账号用户名： " + onlineInfo.loginAccount);
            // An empty stored name is skipped as well, so only two real names that differ return
            // true, for example a stored "a" against a reported "b".
            if (userName != null && !userName.equals("")) {
                if (!onlineInfo.loginAccount.equals(userName)) {
                    LogDebug.i("WrongAccountChecker", "粗大事了 检测到异常串号 ");
                    return true;
                }
            }
        }
        return false;
    }
}
