/*
 * Holds the action strings for the app's broadcasts as public constants, grouped by feature under
 * the comments. Each value starts with lib.broadcastactions., which keeps it apart from system
 * actions and those of other apps. Senders and receivers must use these constants rather than
 * retyped strings, because some values do not simply repeat the constant name.
 */
package com.lib.broadcastactions;

public class ActionNames {

    //添加或更新blacklist数据库，全量更新
    public static final String BLACKLIST_UPDATE = "lib.broadcastactions.BLACKLIST_UPDATE";

    //连接状况变化行为（WIFI已连接），在白合业务中，用来触发数据同步
    public static final String CONNECTIVITY_ACTION = "lib.broadcastactions.CONNECTIVITY_ACTION";
    /**
     * Kept separate from BH_MOBILEONLINE so a receiver can register for one link type only; a WiFi
     * connection alone does not mean online, and BH_OFFLINE2ONLINE is a separate action.
     */
    public static final String BH_WIFIONLINE = "lib.broadcastactions.BH_WIFIONLINE";    //WiFi已连接，不代表online
    public static final String BH_MOBILEONLINE = "lib.broadcastactions.BH_MOBILEONLINE"; //移动网络已连接
    public static final String TZ_GETGATEWAY = "lib.broadcastactions.TZ_GETGATEWAY";
    public static final String BH_OFFLINE2ONLINE = "lib.broadcastactions.BH_OFFLINE2ONLINE"; //从offline到online,
    public static final String NETWORK_CHANGE_END = "lib.broadcastactions.NETWORK_CHANGE_END"; //网络状态改变后，对应的所有动作都已完成

    //主界面的信息中心，同步数据（仅联网时）:联网时有效，无网，退出界面时，终止
    public static final String XINXIPAGE_SYNDATA = "lib.broadcastactions.XINXIPAGE_SYNDATA";
    /**
     * These BH_ variants share the XINXIPAGE_SYNDATA stem but are distinct strings, and an
     * IntentFilter matches actions exactly, so a receiver registered for one does not get the
     * others.
     */
    public static final String BH_XINXIPAGE_SYNDATA = "lib.broadcastactions.BH_XINXIPAGE_SYNDATA";
    public static final String BH_XINXIPAGE_STOPSYNDATA = "lib.broadcastactions.BH_XINXIPAGE_STOPSYNDATA";
    public static final String BH_XINXIPAGE_PRESYNDATA = "lib.broadcastactions.BH_XINXIPAGE_PRESYNDATA";
    public static final String BH_XINXIPAGE_SYNDATA_INBACKGROUND = "lib.broadcastactions.BH_XINXIPAGE_SYNDATA_INBACKGROUND";

    //信息中心的，刷新ui
    public static final String XINXIPAGE_UPDATE_FINISH = "lib.broadcastactions.XINXIPAGE_UPDATE_FINISH";
    public static final String XINXIPAGE_LOAD_PORTAL = "lib.broadcastactions.XINXIPAGE_LOAD_PORTAL";
    public static final String XINXIPAGE_LOAD_SCHOOLCHOSEN = "lib.broadcastactions.XINXIPAGE_LOAD_SCHOOLCHOSEN";

    //动态状态，联网才可以：联网时有效，无网，退出界面时，终止
    public static final String BASE_SSO_USERINFO = "lib.broadcastactions.BASE_SSO_USERINFO";
    public static final String BASE_USERSELECTSCHOOL = "lib.broadcastactions.BASE_USERSELECTSCHOOL";
    public static final String BASE_UPDATE_CREDIT = "lib.broadcastactions.BASE_UPDATE_CREDIT";

    //消息
    public static final String BASE_MSGPAGEREFLASH = "lib.broadcastactions.MSGPAGEREFLASH"; //更新msg的消息

    //应用启动，其他信息
    public static final String BASE_STARTAPP_FROM_NOTY = "lib.broadcastactions.BASE_STARTAPP_FROM_NOTY";

    //授权
    public static final String BASE_BOSSDEMO_CHANGE = "lib.broadcastactions.BASE_BOSSDEMO_CHANGE";
    public static final String BASE_PASSPORT_LOGIN_SUCCEED = "lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED";
    /**
     * The value repeats the BASE_PASSPORT_ segment and so differs from the constant name; other
     * code must refer to this constant rather than spell the action out.
     */
    public static final String BASE_PASSPORT_NOTIFYSSOSTATUS = "lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS";
    public static final String BASE_SYNXINXIPANE_TIMEOUT = "lib.broadcastactions.BASE_SYNXINXIPANE_TIMEOUT";

    //退出应用
    public static final String EXITAPP = "lib.broadcastactions.EXITAPP";

    //刷新主界面
    public static final String MAINUIREFLASH_ACTION = "lib.broadcastactions.MAINUIREFLASH_ACTION";

    //ALL
    public static final String ALL_STASTARTUP = "lib.broadcastactions.ALL_STASTARTUP";
    public static final String ALL_SHOWLOADINGAD = "lib.broadcastactions.ALL_SHOWLOADINGAD";

    /**
     * 校园控手势指令广播
     */
    public static final String SHOW_CAMPUS_CONTROL_BUTTON = "lib.broadcastactions.SHOW_CAMPUS_CONTROL_BUTTON";

    /**
     * 白环  测速URL
     */
    public static final String OPEN_SPEED_SHARE = "lib.broadcastactions.OPEN_SPEED_SHARE";

    public static final String PREPARE_TO_SHOW_GUIDING = "lib.broadcastactions.PREPARE_TO_SHOW_GUIDING";

    /**
     * HAS_ and NO_ actions come in pairs, here and in the evaluation group below, so a receiver
     * that shows this state must register for both halves to see it set and cleared.
     */
    public static final String HAS_NEW_MSG = "lib.broadcastactions.HAS_NEW_MSG";
    public static final String NO_NEW_MSG = "lib.broadcastactions.NO_NEW_MSG";

    /**
     * Three distinct strings, and filters match actions exactly, so a receiver must register each
     * authentication outcome it handles.
     */
    public static final String DUODIAN_AUTH_SUCCESSFUL = "lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL";
    public static final String DUODIAN_AUTH_FAIL = "lib.broadcastactions.DUODIAN_AUTH_FAIL";
    public static final String NEED_SECOND_AUTH = "lib.broadcastactions.NEED_SECOND_AUTH";
    //心跳信号刷新ui到在线界面
    public static final String REFRESH_STATE_ONLINE = "lib.broadcastactions.REFRESH_STATE_ONLINE";

    //评价消息
    public static final String HAS_NEW_CENTER_MSG = "lib.broadcastactions.HAS_NEW_CENTER_MSG";
    public static final String NO_NEW_CENTER_MSG = "lib.broadcastactions.NO_NEW_CENTER_MSG";
    public static final String HAS_NEW_FEEDBACK_REPLY = "lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY";
    public static final String NO_NEW_FEEDBACK_REPLY = "lib.broadcastactions.NO_NEW_FEEDBACK_REPLY";
    //常驻通知
    public static final String RESIDENT_NOTIFICATION = "lib.broadcastactions.RESIDENT_NOTIFICATION";
}
