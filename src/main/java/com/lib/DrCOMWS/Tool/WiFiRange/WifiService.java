package com.lib.DrCOMWS.Tool.WiFiRange;

/**
 * 发现哆点 Wi-Fi 推送所带 extra 的键，值为要连接的 SSID
 */
public class WifiService {
	public static final String DUODIAN_SSID = "DUODIAN_SSID";
}
