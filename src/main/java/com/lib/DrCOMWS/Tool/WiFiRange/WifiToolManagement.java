/*
 * Static readers for the current Wi-Fi connection (SSID, BSSID, signal, IP, DNS and gateway) that
 * fall back to "" or address 0 when the system returns nothing. There is also a wlan0 MAC reader
 * and a singleton that records SSIDs in the duodian_wifi preferences. Address fields go through
 * long2ip to become dotted text.
 */
package com.lib.DrCOMWS.Tool.WiFiRange;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quanovex.duodianbase.Tool.Socket.NetworkUtil;

import java.net.NetworkInterface;
import java.util.HashSet;
import java.util.Set;

/**
 * 当前 Wi-Fi 的连接信息；DhcpInfo 的 int 地址按小端序存放
 */
public class WifiToolManagement {
	private static final String SP_NAME = "duodian_wifi";
	private static final String KEY_WIFI_LIST = "wifi_list";

	private static WifiToolManagement mInstance;
	private Context mContext;

	private WifiToolManagement(Context context) {
		// Holds the application context so the singleton does not keep an activity alive.
		mContext = context.getApplicationContext();
	}

	/**
	 * Only the context from the first call is used; later arguments are ignored.
	 */
	public static WifiToolManagement getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new WifiToolManagement(context);
		}
		return mInstance;
	}

	private static WifiManager getWifiManager(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * 去掉引号；未连接时为 ""
	 */
	public static String getSSID(Context context) {
		WifiInfo info = getWifiManager(context).getConnectionInfo();
		if (info == null || info.getSSID() == null) {
			return "";
		}
		String ssid = info.getSSID();
		// Quoted names lose their quotes: "\"Campus\"" becomes "Campus".
		if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
			return ssid.substring(1, ssid.length() - 1);
		}
		// Both values are treated as having no SSID and return "", the same as the disconnected
		// case, so callers test only one value.
		if (ssid.equals(WifiManager.UNKNOWN_SSID) || ssid.equals("0x")) {
			return "";
		}
		return ssid;
	}

	public static String getBSSID(Context context) {
		WifiInfo info = getWifiManager(context).getConnectionInfo();
		if (info == null || info.getBSSID() == null) {
			return "";
		}
		return info.getBSSID();
	}

	public static String getIpAddress(Context context) {
		WifiInfo info = getWifiManager(context).getConnectionInfo();
		// A missing connection is passed on as address 0.
		return long2ip(info == null ? 0 : info.getIpAddress());
	}

	public static DhcpInfo getDhcpInfo(Context context) {
		DhcpInfo info = getWifiManager(context).getDhcpInfo();
		// A new DhcpInfo has every int field at 0, so the DNS and gateway getters never
		// dereference null.
		return info == null ? new DhcpInfo() : info;
	}

	public static String getDNS(Context context) {
		return long2ip(getDhcpInfo(context).dns1);
	}

	public static String getDNS2(Context context) {
		return long2ip(getDhcpInfo(context).dns2);
	}

	public static String getGateway(Context context) {
		return long2ip(getDhcpInfo(context).gateway);
	}

	/**
	 * 信号强度 dBm
	 */
	public static String getWifiRssi(Context context) {
		WifiInfo info = getWifiManager(context).getConnectionInfo();
		return info == null ? "" : String.valueOf(info.getRssi());
	}

	/**
	 * 小端序的 IPv4 地址转点分文本，如 0x0101A8C0 为 192.168.1.1
	 */
	public static String long2ip(long ip) {
		return NetworkUtil.intToIp(ip);
	}

	/**
	 * wlan0 的硬件地址（小写）；读不到时为系统的占位值 02:00:00:00:00:00
	 */
	public static String getMacAddr() {
		try {
			NetworkInterface ni = NetworkInterface.getByName("wlan0");
			// A missing interface, or an address that is not 6 bytes long, falls through to the
			// fixed default below.
			byte[] mac = ni == null ? null : ni.getHardwareAddress();
			if (mac != null && mac.length == 6) {
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// The & 0xFF mask stops negative bytes from sign-extending, so byte -1 prints
					// as "ff" instead of "ffffffff".
					sb.append(String.format("%02x", b & 0xFF));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "02:00:00:00:00:00";
	}

	/**
	 * 把当前 Wi-Fi 记入登录成功过的 Wi-Fi 列表
	 */
	public void addWifiToList() {
		String ssid = getSSID(mContext);
		if (ssid.equals("")) {
			return;
		}
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Copied into a new set because the set returned by getStringSet must not be modified in
		// place, and putting the same instance back might not be persisted.
		Set<String> list = new HashSet<String>(sp.getStringSet(KEY_WIFI_LIST, new HashSet<String>()));
		// add returns false when the SSID is already present, so the preferences are written only
		// when the list grows.
		if (list.add(ssid)) {
			sp.edit().putStringSet(KEY_WIFI_LIST, list).apply();
		}
	}
}
