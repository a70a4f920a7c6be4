/*
 * Runs a login through InternalToolsDial and keeps a LitePal table of UserInfo rows keyed by user
 * name and SSID, where rows with a blank SSID are shared across networks. login2 builds a
 * LoginInfo from the stored user and posts the request. The listener reports failure to the
 * caller's Handler as LOGIN_FAILE. On success it saves the auto-logout choice, then posts
 * loginSuccess. That method updates the shared online state in DrcomwsApplicationManager, marks
 * the device online, upserts the user row and sends broadcasts before sending LOGIN_SUCCEED. The
 * remaining methods look up, migrate and rewrite user rows.
 */
package com.lib.DrCOMWS.Tool.Login;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.TimerSignOut.TimerSignOutManager;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.ExceptionCheck.UnusualOffLineChecker;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.AccountInfo;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.Des.DES_Tool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.Obj.LoginInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.Obj.SecondAuthInfo;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;
import com.lib.drcomws.dial.interfaces.onLoginListener;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LoginManagement {
    /**
     * Holds the application context rather than the one passed in, so a long-lived instance does
     * not keep an Activity alive.
     */
    private Context mContext;
    public static final String KEY_STATUS = "status";
    //登录 login 状态码
    public static final int LOGIN_FAILE = 0;
    public static final int LOGIN_SUCCEED = 1;

    /**
     * 表示是否在线的标识
     */
    public static final int ONLINE = 1;
    public static final int OFFLINE = 0;

    public LoginManagement(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * clickLoginTime is set when login2 starts. loginSuccessTime is the elapsed milliseconds until
     * success, so a click at 1000 with success at 3500 gives 2500.
     */
    public long clickLoginTime;
    public long loginSuccessTime;

    private final long MIN_LOGIN_SUCCESS_TIME = 3000;

    /**
     * 登录成功
     */
    private void loginSuccess(Handler h, UserInfo userInfo, int loginReason, OnlineInfo onlineInfo) {
        // Marks the device online together with the portal id, which is what lets
        // UnusualOffLineChecker later treat status 640 as a drop.
        UnusualOffLineChecker.saveCurrentOnlineStatus(mContext, true, GlobalVariables.Portalid_ID, true);
        DrcomwsApplicationManager.onlineInfo = onlineInfo;
        DrcomwsApplicationManager.gAuthProtocolInfo.OnlineInfo = onlineInfo;
        // Both globals now point to the same OnlineInfo object, so this flag and the status fields
        // set below are visible through either reference.
        DrcomwsApplicationManager.gAuthProtocolInfo.OnlineInfo.isOnline = true;
        // A loginReason of 2 sets statusType 2120, and any other reason sets 584. The reason
        // itself is kept in loginType.
        if (loginReason == 2) {
            onlineInfo.statusType = 2120;
        } else {
            onlineInfo.statusType = 584;
        }
        onlineInfo.loginType = loginReason;

        DrcomwsApplicationManager.mUserInfo = userInfo;
        // First tries a row with the same user name and the same SSID as the incoming user.
        int userid = getUserid(userInfo);
        userInfo.setLoginTime(new Date());
        // Without a matching service kind, the suffix is stored as an empty string.
        ServiceKindInfo mServiceKindInfo = InternalToolsDial.getInstance(mContext).getSKIById(userInfo.getServiceId());
        userInfo.setServiceSuffix(mServiceKindInfo != null ? mServiceKindInfo.getSuffix() : "");
        //保存账号信息的地方
        if (userid != -1) {
            UpdateUsersetting(userInfo, userid);
        } else {
            // Falls back to a row with the same name and a blank SSID. If one exists, it is
            // overwritten with this user's settings, including the SSID, so it becomes bound to
            // this network.
            UserInfo userInfos = new UserInfo();
            userInfos.setUserName(userInfo.getUserName());
            userInfos.setSSID("");
            userid = getUserid(userInfos);
            if (userid != -1) {
                UpdateUsersetting(userInfo, userid);
            } else if (userInfo.isRememberPsd()) {
                userInfo.save();
            } else {
                userInfo.setUserPsd("");
                userInfo.save();
            }
        }
        WifiToolManagement.getInstance(mContext).addWifiToList();
        Intent broadIntent = new Intent("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        mContext.sendBroadcast(broadIntent);
        SecondAuthInfo secondAuthInfo = InternalToolsDial.getInstance(mContext).getSecondAuthInfo();
        if (secondAuthInfo != null) {
            //authflag--0：不需要二次认证；1：需要二次认证
            int authflag = Integer.parseInt(secondAuthInfo.authflag);
            if (authflag == 1) {
                Intent secondAuth = new Intent("lib.broadcastactions.NEED_SECOND_AUTH");
                //authurl--二次认证网址
                secondAuth.putExtra("SECOND_AUTH_URL", secondAuthInfo.authurl);
                mContext.sendBroadcast(secondAuth);
                LogDebug.i("secondAuth", "-------要二次认证，url=" + secondAuthInfo.authurl + "---------");
            } else if (authflag == 0) {
                LogDebug.i("secondAuth", "-------不要二次认证--------");
            }
        }
        // The caller hears about success only after the database and broadcasts have been handled.
        h.sendEmptyMessage(LOGIN_SUCCEED);
    }

    /**
     * 登录 login
     */
    public void login2(final Handler h, final UserInfo userInfo, final int loginReason) {
        // Taken before the request is posted, so the measured time includes queueing.
        clickLoginTime = System.currentTimeMillis();
        final onLoginListener loginListener = new onLoginListener() {
            @Override
            public void onSuccess(final OnlineInfo onlineInfo) {
                // Reads the static checkbox state at the moment of success, not when login was
                // clicked. It persists the choice and its day so the timed sign-out can be
                // restored later.
                if (LoginActivity.isLogoutChecked) {
                    GlobalVariables.isSetAutoLogout = true;
                    SPUtils.put(mContext, "issignout", true);
                    String signoutDay = TimerSignOutManager.getInstance().getDay(mContext);
                    SPUtils.put(mContext, "signout_day", signoutDay);
                    LogDebug.i("DontagL", "login success issignout: true");
                } else {
                    GlobalVariables.isSetAutoLogout = false;
                    SPUtils.put(mContext, "issignout", false);
                    SPUtils.put(mContext, "signout_day", "");
                    LogDebug.i("DontagL", "login success issignout: false");
                }

                loginSuccessTime = System.currentTimeMillis() - clickLoginTime;
                LogDebug.i("LoginManagement", "loginSuccessTime:" + loginSuccessTime);

                // A new Handler() binds to the looper of the thread that calls onSuccess, and
                // posting defers loginSuccess to that looper's queue.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loginSuccess(h, userInfo, loginReason, onlineInfo);
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                // The failure broadcast carries the account name. The caller's Handler receives
                // the listener's message text in obj.
                Intent broadIntent = new Intent("lib.broadcastactions.DUODIAN_AUTH_FAIL");
                broadIntent.putExtra("DUODIAN_AUTH_FAIL_ACCOUNT", userInfo.getUserName());
                mContext.sendBroadcast(broadIntent);
                Message message = new Message();
                message.what = LOGIN_FAILE;
                message.obj = msg;
                h.sendMessage(message);
            }
        };

        // Created on the thread that calls login2, which therefore needs a Looper. Posting lets
        // login2 return before the request is sent.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.carrier = userInfo.getServiceId();
                loginInfo.loginID = userInfo.getUserName();
                // Stored passwords are kept encoded, so the plain value is recovered with DES_Tool
                // only when building the request.
                loginInfo.loginPass = DES_Tool.decodeValue(DrcomwsApplicationManager.KEY_PW_DES, userInfo.getUserPsd());
                loginInfo.simCarrier = 1;
                loginInfo.param = userInfo.getParam();
                InternalToolsDial.getInstance(mContext).login(loginInfo, loginListener);
            }
        });
    }


    /**
     * Matches name and SSID exactly, does not look at blank-SSID rows, and returns the first hit's
     * id or -1.
     */
    public int getUserid(UserInfo mu) {
        List<UserInfo> mlUserInfo = DataSupport.where("userName = ? and SSID = ? ", mu.getUserName(), mu.getSSID()).find(UserInfo.class);
        if (mlUserInfo != null && mlUserInfo.size() > 0) {
            return mlUserInfo.get(0).getId();
        } else {
            return -1;
        }
    }

    /**
     * A null SSID is treated as blank. The newest matching row is returned, or an empty UserInfo,
     * so the result is never null.
     */
    public UserInfo getUserbySSID(UserInfo mu, String SSID) {
        UserInfo userInfo = new UserInfo();
        if (SSID == null) SSID = "";
        List<UserInfo> userInfos = DataSupport.where("userName = ? and SSID = ? ", mu.getUserName(), SSID).order("loginTime desc").find(UserInfo.class);
        if (userInfos != null && userInfos.size() > 0) {
            return userInfos.get(0);
        } else {
            return userInfo;
        }
    }

    /**
     * Returns up to five newest rows for this SSID or the blank SSID.
     */
    public List<UserInfo> getUserlistInDB(String SSID) {
        if (SSID == null) SSID = "";
        List<UserInfo> mlUserInfo = DataSupport.where("SSID = '' or SSID = ?", SSID).order("loginTime desc").limit(5).find(UserInfo.class);
        // 下拉列表RecyclerView显示的长度控制，以达到UI上居中显示的目的。
        if (mlUserInfo != null && mlUserInfo.size() > 0 && mlUserInfo.size() > 2) {
            // Moves the newest entry to the middle. With five rows [a,b,c,d,e] the middle is 2,
            // giving [b,c,a,d,e]. With four rows the middle is 1, and with three it is 1. Lists of
            // one or two are left as they are.
            int middle = mlUserInfo.size() % 2 == 0 ? mlUserInfo.size() / 2 - 1 : mlUserInfo.size() / 2;
            UserInfo u = mlUserInfo.get(0);
            mlUserInfo.remove(0);
            mlUserInfo.add(middle, u);
        }
        return mlUserInfo;
    }

    /**
     * Migrates rows whose SSID is null to a blank SSID, so the "SSID = ''" queries elsewhere can
     * find them.
     */
    public void updateUserInfoSSIDisNUll() {
        List<UserInfo> mlUserInfo = DataSupport.where("SSID is null").find(UserInfo.class);
        for (int i = 0; i < mlUserInfo.size(); i++) {
            if (mlUserInfo.get(i).getSSID() == null) {
                ContentValues values = new ContentValues();
                values.put("autoLogin", mlUserInfo.get(i).isAutoLogin());
                values.put("rememberPsd", mlUserInfo.get(i).isRememberPsd());
                values.put("userName", mlUserInfo.get(i).getUserName());
                values.put("userPsd", mlUserInfo.get(i).getUserPsd());
                // Overrides the password put just above, so a row that does not remember its
                // password is saved with an empty one.
                if (!mlUserInfo.get(i).isRememberPsd()) {
                    values.put("userPsd", "");
                } else {
                    values.put("userPsd", mlUserInfo.get(i).getUserPsd());
                }
                values.put("SSID", "");
                DataSupport.update(UserInfo.class, values, mlUserInfo.get(i).getId());
            }
            // Only the database row is changed, so the in-memory object logged here still shows
            // its old SSID.
            LogDebug.i("sql", "name:" + mlUserInfo.get(i).getUserName() + "  ssid:" + mlUserInfo.get(i).getSSID());
        }
    }

    /**
     * Builds a UserInfo from one cursor row. Boolean columns count as true only when they hold 1,
     * and both times are parsed with DateFormatter.getDateDMYHMS.
     */
    public UserInfo retrieveUserInfoItem(Cursor cursor) {
        // Get the position
        int IdIndex = cursor.getColumnIndex("id");
        int userNameIndex = cursor.getColumnIndex("userName");
        int userPsdIndex = cursor.getColumnIndex("userPsd");
        int isRememberPsdIndex = cursor.getColumnIndex("rememberPsd");
        int isAutoLoginIndex = cursor.getColumnIndex("autoLogin");
        int loginTimeIndex = cursor.getColumnIndex("loginTime");
        int logoutTimeIndex = cursor.getColumnIndex("logoutTime");
        int SSIDIndex = cursor.getColumnIndex("SSID");

        // Get the values
        UserInfo userInfo = new UserInfo();

        userInfo.setId(cursor.getInt(IdIndex));

        userInfo.setUserName(cursor.getString(userNameIndex));
        userInfo.setUserPsd(cursor.getString(userPsdIndex));

        if (cursor.getInt(isRememberPsdIndex) == 1) {
            userInfo.setRememberPsd(true);
        } else {
            userInfo.setRememberPsd(false);
        }

        if (cursor.getInt(isAutoLoginIndex) == 1) {
            userInfo.setAutoLogin(true);
        } else {
            userInfo.setAutoLogin(false);
        }

        userInfo.setLoginTime(DateFormatter.getDateDMYHMS(cursor.getString(loginTimeIndex)));
        userInfo.setLogoutTime(DateFormatter.getDateDMYHMS(cursor.getString(logoutTimeIndex)));

        userInfo.setSSID(cursor.getString(SSIDIndex));

        return userInfo;
    }

    /**
     * Exact SSID match only, newest loginTime first. Returns null when nothing matches.
     */
    public UserInfo getLastUserinfo(String SSID) {
        if (SSID == null) SSID = "";
        List<UserInfo> mlUserInfo = DataSupport.where("SSID = ?", SSID).order("loginTime desc").limit(1).find(UserInfo.class);
        if (mlUserInfo != null && mlUserInfo.size() > 0)
            return mlUserInfo.get(0);
        else return null;
    }

    /**
     * Unlike getLastUserinfo, this also matches blank-SSID rows. It is static so it can be used
     * without an instance.
     */
    public static UserInfo getLastUserinfoBySSID(String SSID) {
        if (SSID == null) SSID = "";
        List<UserInfo> mlUserInfo = DataSupport.where("SSID = '' or SSID = ?", SSID).order("loginTime desc").limit(1).find(UserInfo.class);
        if (mlUserInfo != null && mlUserInfo.size() > 0)
            return mlUserInfo.get(0);
        else return null;
    }

    /**
     * Looks up the newest user for the current SSID, then the first AccountInfo whose account
     * equals that name. Returns null if either step finds nothing.
     */
    public AccountInfo getLastUserAccountInfo() {
        UserInfo userInfo = getLastUserinfo(WifiToolManagement.getSSID(mContext));
        if (userInfo != null) {
            List<AccountInfo> lsai = DataSupport.where("account=?", userInfo.getUserName()).find(AccountInfo.class);
            if (lsai.size() > 0) {
                return lsai.get(0);
            }
        }
        return null;
    }

    public UserInfo getLoginedUserInfo(String SSID) {
        if (SSID == null) SSID = "";
        // Requires DrcomwsApplicationManager.onlineInfo to be set. With a known account the row
        // must match both name and SSID. With no account it falls back to the newest row for the
        // SSID.
        String loginUserName = DrcomwsApplicationManager.onlineInfo.loginAccount;
        if (loginUserName != null && !loginUserName.equals("")) {
            List<UserInfo> mlUserInfo = DataSupport.where("userName=? and SSID = ?", loginUserName, SSID).find(UserInfo.class);
            if (mlUserInfo.size() > 0) {
                return mlUserInfo.get(0);
            }
        } else {
            UserInfo userInfo = getLastUserinfo(SSID);
            if (userInfo != null) {
                return userInfo;
            }
        }
        return null;
    }

    public UserInfo getLoginedUserInfo() {
        // Matches by name on any SSID and returns the first row found, or null when no account is
        // online.
        String loginUserName = DrcomwsApplicationManager.onlineInfo.loginAccount;
        if (loginUserName != null && !loginUserName.equals("")) {
            List<UserInfo> mlUserInfo = DataSupport.where("userName=?", loginUserName).find(UserInfo.class);
            if (mlUserInfo.size() > 0) {
                return mlUserInfo.get(0);
            }
        }
        return null;
    }

    /**
     * 将未保存在数据库中的账号密码保存
     */
    public void SaveLoginedNotInDB() {
        // Does nothing without a logged-in account or a current SSID.
        if (DrcomwsApplicationManager.onlineInfo == null
                || DrcomwsApplicationManager.onlineInfo.loginAccount.equals("")) return;
        String SSID = WifiToolManagement.getSSID(mContext);
        if (SSID == null || SSID.equals("")) return;
        UserInfo userInfo = getLoginedUserInfo(SSID);//当前SSID下的记录
        UserInfo userInfo1 = getLoginedUserInfo("");//SSID为空的记录
        // When neither an SSID-bound nor a blank-SSID row exists, inserts a row for this network
        // with no password stored.
        if (userInfo == null && userInfo1 == null) {
            userInfo = new UserInfo();
            userInfo.setUserName(DrcomwsApplicationManager.onlineInfo.loginAccount);
            userInfo.setServiceId(DrcomwsApplicationManager.onlineInfo.carrier);
            userInfo.setLoginTime(new Date());
            userInfo.setRememberPsd(true);
            userInfo.setSSID(SSID);
            userInfo.save();
        } else if (userInfo1 != null) {
            int userid = userInfo1.getId();
            if (DrcomwsApplicationManager.onlineInfo.loginAccount.equals(userInfo1.getUserName())) {
                userInfo1.setSSID(SSID);
                UpdateUsersetting(userInfo1, userid);
            }
        }
    }

    /**
     * 旧版本账号导入到数据库
     */
    public void SaveDrcomwsUser2DB() {
        // Imports the single account from the legacy file, and only while the table is still
        // empty.
        List<UserInfo> userInfoList = DataSupport.order("loginTime desc").find(UserInfo.class);
        if (userInfoList == null || userInfoList.size() == 0) {
            OldVersionAccountManagement oldUser = new OldVersionAccountManagement();
            if (oldUser.isHasUser()) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUserName(oldUser.getUsername());
                userInfo.setUserPsd(oldUser.getPassword());
                userInfo.setLoginTime(new Date());
                userInfo.setAutoLogin(false);
                userInfo.setRememberPsd(true);
                userInfo.save();
            }
        }
    }

    /**
     * 在数据库中更新用户信息
     *
     * @param userInfo
     */
    public void UpdateUsersetting(UserInfo userInfo) {
        // Updates only an existing row with the same name and SSID, and does nothing when there is
        // none.
        int userid = getUserid(userInfo);
        if (userid != -1) {
            ContentValues values = new ContentValues();
            values.put("autoLogin", userInfo.isAutoLogin());
            values.put("rememberPsd", userInfo.isRememberPsd());
            values.put("userName", userInfo.getUserName());
            if (!userInfo.isRememberPsd()) {
                values.put("userPsd", "");
            } else {
                values.put("userPsd", userInfo.getUserPsd());
            }
            // LitePal's model update skips fields that hold default values such as false. The
            // explicit ContentValues update that follows is what writes false flags and the
            // cleared password.
            userInfo.update(userid);
            DataSupport.update(UserInfo.class, values, userid);
        }
    }

    public void UpdateUsersetting(UserInfo userInfo, int userid) {
        // Same as the lookup variant, but also writes SSID and serviceId. An id of -1 is ignored.
        if (userid != -1) {
            ContentValues values = new ContentValues();
            values.put("autoLogin", userInfo.isAutoLogin());
            values.put("rememberPsd", userInfo.isRememberPsd());
            values.put("userName", userInfo.getUserName());
            if (!userInfo.isRememberPsd()) {
                values.put("userPsd", "");
            } else {
                values.put("userPsd", userInfo.getUserPsd());
            }
            values.put("SSID", userInfo.getSSID());
            values.put("serviceId", userInfo.getServiceId());

            userInfo.update(userid);
            DataSupport.update(UserInfo.class, values, userid);
        }
    }
}
