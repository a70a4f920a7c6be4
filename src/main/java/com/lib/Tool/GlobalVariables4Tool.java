package com.lib.Tool;

/**
 * 多点工具包的全局变量
 */
public class GlobalVariables4Tool {
    // 是否是首次进入app
    public static boolean isFirstInitApp = true;
    // 用户ID
    public static String U_ID = "";
    //webview高度
    public static int webviewHeight;
}
