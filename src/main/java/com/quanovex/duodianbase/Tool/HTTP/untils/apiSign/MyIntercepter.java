/*
 * Signs GET query strings and POST form bodies on their way through OkHttp. Each request gets four
 * fixed fields: uid, applicationid, cjinfo and apiver. All resulting parameters are collected into
 * a map, signed through SsoSignature.computeSignature, and the Base64 result is appended as a
 * "signature" parameter. Requests with other methods, and POSTs whose body is not a FormBody, pass
 * through unchanged. The uid lives in a shared static field: a GET that finds it empty stores the
 * device uuid there, and later requests of either method reuse that value.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils.apiSign;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.GlobalVariables4Tool;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口签名拦截器
 */
public class MyIntercepter implements Interceptor {

    /**
     * Mutable and shared by every request. addGetParams may overwrite it with the device uuid.
     */
    public static String mUid = GlobalVariables.U_ID;
    public static String mApplicationid = GlobalVariables.APPLICATION_ID;//申请的应用ID
    public static String mCjinfo = GlobalVariables.CJ_INFO;//渠道信息
    public static String mApiver = "2.6";//API版本号

    private static String mSecret = "YOUR_APP_SECRET";//申请的应用密钥

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.method().equals("GET")) {
        	request = addGetParams(request);
        } else if (request.method().equals("POST")) {
        	request = addPostParams(request);
        }

        LogDebug.i("signature", "httpurl=" + request.url().toString());
        return chain.proceed(request);
    }

    /**
     * 处理GET请求
     * @param request
     */
    private static Request addGetParams(Request request) {
        // When the uid is empty, non-release builds append a line to a log file named after the
        // current day. After that, the field is filled from DeviceManagement so this and later
        // requests carry a uid.
        if (NullUtils.isNull(mUid)) {
            if(!Application.IsRelease) {
                String loginTime=new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"-uuidLog";
                String myMessage = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                        +"  get请求时uuid为空啦！！GlobalVariables.U_ID="+ GlobalVariables4Tool.U_ID+"request.url()="+request.url()+"\n";
                Log2FileTool.save2File("QuadaFen/DuodianLog", loginTime, myMessage);
            }

            mUid = DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getUuId();//uuid
        }
        // addQueryParameter appends and never replaces. If the original URL already had, say,
        // uid=7, the URL now holds two uid entries.
        HttpUrl.Builder httpBuilder = request.url().newBuilder()
                .addQueryParameter("uid", mUid)
                .addQueryParameter("applicationid", mApplicationid)
                .addQueryParameter("cjinfo", mCjinfo)
                .addQueryParameter("apiver", mApiver);
        HttpUrl mHttpUrl = httpBuilder.build();

        // The map keeps one value per name: queryParameter returns the first value. In the uid=7
        // example above, the signed uid is 7 while both entries stay in the URL.
        Set<String> set = mHttpUrl.queryParameterNames();
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        list.addAll(set);
        Map<String, String> m = new HashMap<String, String>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                m.put(list.get(i), mHttpUrl.queryParameter(list.get(i)));
                LogDebug.i("signature", "key=" + list.get(i));
                LogDebug.i("signature", "value=" + mHttpUrl.queryParameter(list.get(i)));
            }
        }

        // 签名数据
        String signature = "";
        // If signing fails, the request still goes out with an empty signature parameter.
        try {
            signature = SsoSignature.computeSignature(m, mSecret);
        } catch (Exception e) {
            LogDebug.i("signature", "生成签名错误");
            e.printStackTrace();
        }

        // The signature is added after the map was built, so it is never part of its own input.
        return request.newBuilder()
                .url(mHttpUrl.newBuilder().addQueryParameter("signature", signature).build())
                .build();
    }


    /**
     * 处理POST请求
     * @param request
     */
    private Request addPostParams(Request request) throws UnsupportedEncodingException {
        //添加请求参数
        if (request.body() instanceof FormBody) {

            // The new builder starts with every original field copied in encoded form. The same
            // builder is later reused to append the signature, so the final body holds the
            // original fields, the four fixed ones and the signature.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }

            // addEncoded treats these values as already encoded. They reach the body exactly as
            // stored, while the signed map decodes them again.
            formBody = bodyBuilder
                    .addEncoded("uid", mUid)
                    .addEncoded("applicationid", mApplicationid)
                    .addEncoded("cjinfo", mCjinfo)
                    .addEncoded("apiver", mApiver)
                    .build();

            /********************* 收集所有参数 ******************************/
            Map<String, String> maps = new HashMap<String, String>();
            List<String> arr = new ArrayList<String>();

            // Values are URL-decoded before signing, so "a%20b" is signed as "a b". If a name
            // repeats, the later value overwrites the earlier one in the map.
            for (int i = 0; i < formBody.size(); i++) {
                arr.add(formBody.encodedName(i));
                maps.put(formBody.encodedName(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                LogDebug.i("signature", "postkey=" + formBody.encodedName(i));
                LogDebug.i("signature", "postvalue=" + URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
            }

            /********************* 签名数据 ******************************/
            String signature = "";
            try {
                signature = SsoSignature.computeSignature(maps, mSecret);
            } catch (Exception e) {
                LogDebug.i("signature", "生成签名错误");
                e.printStackTrace();
            }

            //重新构造请求
            request = request.newBuilder()
                    .post(bodyBuilder.add("signature", signature).build())
                    .build();
        }

        // For a non-form POST body, the request returned is the one passed in.
        return request;
    }
}
