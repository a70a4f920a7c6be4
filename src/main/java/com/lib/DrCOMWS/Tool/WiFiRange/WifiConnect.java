/*
 * Joins a Wi-Fi network by SSID, first switching Wi-Fi on if it is off.
 */
package com.lib.DrCOMWS.Tool.WiFiRange;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * 连接指定的 Wi-Fi
 */
public class WifiConnect {
	public enum WifiCipherType {
		WIFICIPHER_NOPASS
	}

	private WifiManager mWifiManager;

	public WifiConnect(WifiManager wifiManager) {
		mWifiManager = wifiManager;
	}

	/**
	 * 已保存的网络沿用其配置，否则新建开放网络配置；返回是否已发起连接
	 */
	public boolean connect(String ssid, String password, WifiCipherType type) {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
		// Saved configurations hold the SSID wrapped in double quotes, so the name is quoted
		// before comparing it or storing it.
		String quoted = "\"" + ssid + "\"";
		int netId = -1;
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration c : configs) {
				if (quoted.equals(c.SSID)) {
					netId = c.networkId;
					break;
				}
			}
		}
		if (netId == -1) {
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = quoted;
			// KeyMgmt.NONE makes the new configuration an open network.
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			netId = mWifiManager.addNetwork(config);
		}
		// A result of -1 from addNetwork means the add failed. Passing true to enableNetwork also
		// disables the other saved networks.
		return netId != -1 && mWifiManager.enableNetwork(netId, true);
	}
}
