package com.quanovex.duodianbase.push;

/**
 * Strings default to non-null values so readers can call methods on them directly, as
 * PushNotification does with sound.length().
 */
public class MyPushMessageItem {
    public String alert = "";
    public int badge = 0;
    public String sound = "";
    public String vibrate = "1";//震动 默认 "1" 震动  "0" 不震动
    public String etype = "0";//处理逻辑，默认 "0" 普通消息
    public String url = "";//资源或链接地址
    public String version = "";//版本号
}
