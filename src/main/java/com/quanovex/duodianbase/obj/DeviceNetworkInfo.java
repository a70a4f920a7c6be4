package com.quanovex.duodianbase.obj;

/**
 * PC 端返回的设备网络信息，只作 socket 返回的类型
 */
public class DeviceNetworkInfo {
}
