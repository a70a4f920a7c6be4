package com.lib.DrCOMWS.obj;

/**
 * 执行AP连接后通过LoginInfo传递参数数据
 */
public class LoginInfo {

    /**
     * 运营商的相关信息
     */
    public String carrier;

    /**
     * sim卡的信息
     */
    public int simCarrier;

    /**
     * 传入的自定义字段
     */
    public String param = "";

    /**
     * 手机的IMEI
     */
    public String deviceID;

    /**
     * 手机的MAC
     */
    public String macAddress;

    /**
     * 登录账号
     */
    public String loginID;

    /**
     * 登录密码
     */
    public String loginPass;

}
