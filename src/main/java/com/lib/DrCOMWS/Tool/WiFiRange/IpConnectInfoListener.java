package com.lib.DrCOMWS.Tool.WiFiRange;

/**
 * isconnect: 0 都不通，1 仅 IPv4，2 仅 IPv6，3 都通
 */
public interface IpConnectInfoListener {
	void getIsConnect(int isconnect);
}
