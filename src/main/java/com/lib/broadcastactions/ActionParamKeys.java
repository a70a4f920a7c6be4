/*
 * Names the keys, and some of the values, carried in the extras of the app's broadcasts, grouped
 * by the feature they serve. Unlike ActionNames, these strings have no package prefix, so they
 * only need to be unique within one intent's extras.
 */
package com.lib.broadcastactions;

public class ActionParamKeys {

    //连接状况变化行为（WIFI已连接），在白合业务中，用来触发数据同步
    public final static String DISCONNECTED = "DISCONNECTED";  //断开连接
    /**
     * These five are status values rather than keys, and they are all distinct, so a receiver can
     * compare the received string against each constant.
     */
    public final static String CONNECTED = "CONNECTED";        //成功连接
    public final static String DISCONNECTING = "DISCONNECTING"; //正在断开
    public final static String CONNECTING = "CONNECTING";      //正在连接
    public final static String UNKNOWN = "UNKNOWN";           //未知网络

    //信息中心的，同步数据（仅联网时）
    public final static String BH_PGAEONLINE = "BH_PGAEONLINE";

    //信息中心的，刷新ui
    public final static String BH_PORTALID = "BH_PORTALID";
    /**
     * The value adds an AD_ prefix that the constant name lacks, so code must read this extra
     * through the constant.
     */
    public final static String MODULE_ID = "AD_MODULE_ID";
    public final static String BH_RELOADPAGE = "BH_RELOADPAGE";
    public final static String BH_PORTAL_SCHOOLNAME = "BH_PORTAL_SCHOOLNAME";
    public final static String BH_BANNERURL = "BH_BANNERURL"; //portal的信息中心滚动广告

    //联网获取授权失败的信息
    public final static String BH_GETAUTH_ERRORCODE = "BH_GETAUTH_ERRORCODE";
    public final static String BH_GETAUTH_ERRORRET = "BH_GETAUTH_ERRORRET";

    public final static String SPEED_TEST_CIRCLE_IMG = "SPEED_TEST_CIRCLE_IMG"; //圆形框加载图
    public final static String SPEED_TEST_RESULT_IMG = "SPEED_TEST_RESULT_IMG"; //测试结果图
    public final static String SPEED_TEST_NOTICE_IMG = "SPEED_TEST_NOTICE_IMG"; //新特性提示图
    public final static String SECOND_AUTH_URL = "SECOND_AUTH_URL"; //跳转的二次授权界面的url

    //授权部分，sso账号
    public final static String SSO_NICKNAME = "SSO_NICKNAME";
    public final static String SSO_ACCOUNT = "SSO_ACCOUNT";
    public final static String SSO_PER_ICON = "SSO_PER_ICON"; //上次登陆的sso用户iconUrl

    //学校界面，选中的学校的portalId
    public final static String SCHOOL_CHOSNED_PORTALID = "SCHOOL_CHOSNED_PORTALID";

    //通知行为部分，携带的数据
    public final static String DUODIAN_GETSTATUS_RET = "DUODIAN_GETSTATUS_RET";
    public final static String DUODIAN_NETWORK_STATUS = "DUODIAN_NETWORK_STATUS";
    public final static String DUODIAN_AUTH_FAIL_ACCOUNT = "DUODIAN_AUTH_FAIL_ACCOUNT";
}
