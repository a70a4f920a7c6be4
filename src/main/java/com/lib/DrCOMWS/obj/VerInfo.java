package com.lib.DrCOMWS.obj;

import com.quanovex.duodianbase.obj.AppUpdateInfo;

/**
 * 服务端返回的版本信息 (getappversion answers the same fields as the main screen's update check)
 */
public class VerInfo extends AppUpdateInfo {
}
