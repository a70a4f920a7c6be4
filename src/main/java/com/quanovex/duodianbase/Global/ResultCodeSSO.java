/*
 * Holds SSO result codes as strings, since hyphenated codes such as "99-01" cannot be ints.
 */
package com.quanovex.duodianbase.Global;

public class ResultCodeSSO {
    public static final String REQUEST_SUCCESSFULLY = "0";// 请求成功
    public static final String ACCESS_TOKEN_INVALID = "99-01";// access_token无效
    public static final String SUBMIT_URL_INVALID="03-04";//访问验证接口未提交URL或URL被禁止
}
