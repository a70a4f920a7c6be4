/*
 * Holds the API success code as the string "1", unlike the SSO success code "0".
 */
package com.quanovex.duodianbase.Global;

public class ResultCodeAPI {
    public static final String REQUEST_SUCCESSFULLY = "1";// 请求成功
}
