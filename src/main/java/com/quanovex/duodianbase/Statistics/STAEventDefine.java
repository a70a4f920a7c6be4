/*
 * Holds the event-name strings that the STAImmedia and STAsheet classes pass to Statistics.submit
 * as the first argument. The string value, not the constant name, is what gets sent, so renaming a
 * constant is harmless but changing a value changes the reported event.
 */
package com.quanovex.duodianbase.Statistics;

public class STAEventDefine {
    //ImmedEvent
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_STARTUP = "startup";
    //SheetEvent
    public static final String EVENT_SSOLOGIN = "ssologin";
    /**
     * Sheet events in the shown classes are sent with the FORM strategy.
     */
    public static final String EVENT_PORTALLOGIN = "portallogin";
    /***
     * 和信网域的登录连接
     */
    public static final String EVENT_CONNECTION = "connection";
    /***
     * 当连接成功后，缓存的通知信息，有更新则上传统计
     */
    public static final String EVENT_UPDATE_SELECTED = "Event_Update_Selected";
    /***
     * 当连接成功后，上传和信通知
     */
    public static final String EVENT_DRCOMWS_MSG = "Event_Drcomws_msg";
    /***
     * 当连接网域的时候，上传校园新闻是否显换成校信互动（校园新闻开关用）
     */
    public static final String EVENT_SCHOOL_NEWS_SWITCH = "schoolnewsswitch";
    /***
     * 调试的时候上传他
     */
    public static final String EVENT_BASIC = "basic";

    /**
     * Of this group, only EVENT_OFFLINE and EVENT_INCORRECT have event classes in STASheetFactory.
     */
    public static final String EVENT_ADCLICK = "adclick";
    public static final String EVENT_LOADINGCLICK = "loadingclick";
    public static final String EVENT_SELECT2INDEX = "select2index";
    public static final String EVENT_ADLOADING = "adloading";
    public static final String EVENT_ADROLLING = "adrolling";
    public static final String EVENT_ROLLINGCLICK = "rollingclick";
    public static final String EVENT_BTNCLICK = "buttonclick";
    public static final String EVENT_POPUPSHOW = "popupshow";
    public static final String EVENT_POPUPCLICK = "popupclick";
    public static final String EVENT_OFFLINE = "offline";
    public static final String EVENT_INCORRECT = "incorrect";

}
