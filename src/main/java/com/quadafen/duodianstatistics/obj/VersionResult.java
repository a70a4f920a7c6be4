package com.quadafen.duodianstatistics.obj;

/**
 * Reply type of Ipv6Service.getAppVersion; nothing reads its content.
 */
public class VersionResult {
}
