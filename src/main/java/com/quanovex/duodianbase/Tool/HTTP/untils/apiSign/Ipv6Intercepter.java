/*
 * Adds signing headers to every request passing through this OkHttp interceptor. It builds a
 * random nonce and a seconds timestamp, sorts the two strings, joins them and HMAC-SHA1-signs the
 * result with SsoSignature.calculateSignature. It then attaches the app id, timestamp, nonce and
 * signature as the headers _appid, _timestamp, _nonce and _sign.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils.apiSign;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.lib.Tool.Log.LogDebug;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口签名拦截器
 */
public class Ipv6Intercepter implements Interceptor {

    public static String mApplicationid = GlobalVariables.APPLICATION_ID;//申请的应用ID
    private static String mSecret = "YOUR_APP_SECRET";//申请的应用密钥

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 签名头对所有请求都会添加
        request = addPostParams(request);
        request.method().equals("POST");
        return chain.proceed(request);
    }

    /**
     * 添加签名请求头
     */
    private Request addPostParams(Request request) {
        // 生成随机数: 100000~988887之间
        Random random = new Random();
        // nextInt(888888) yields 0 to 888887, so adding 100000 keeps the nonce six digits long,
        // from 100000 to 988887.
        String nonce = String.valueOf(random.nextInt(888888) + 100000);//_nonce
        // 生成时间戳，单位为秒
        String curTime = String.valueOf((System.currentTimeMillis() / 1000));//_timestamp

        //字典排序之后，拼接起来的新串
        String[] arrTmp = {curTime, nonce};
        // The sort is lexicographic, not numeric. For a nonce of 123456 and a timestamp of
        // 1500000000, the first differing characters are '2' and '5', so the nonce comes first and
        // the signed text is "1234561500000000".
        Arrays.sort(arrTmp);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arrTmp.length; i++) {
            sb.append(arrTmp[i]);
        }

        //使用HMAC-SHA1进行哈希运算得到_sign
        String mSignature = null;
        try {
            // The secret is passed as is, without the trailing "&" that computeSignature adds. If
            // signing throws, mSignature stays null and is still handed to the _sign header.
            mSignature = SsoSignature.calculateSignature(mSecret, String.valueOf(sb));//_sign
            LogDebug.i("_sign", "mSignature=" + mSignature);
        } catch (Exception e) {
            LogDebug.i("_sign", "生成签名错误");
            e.printStackTrace();
        }
        return request.newBuilder()
                .addHeader("_appid", mApplicationid)
                .addHeader("_timestamp", curTime)
                .addHeader("_nonce", nonce)
                .addHeader("_sign", mSignature).build();
    
    }
}
