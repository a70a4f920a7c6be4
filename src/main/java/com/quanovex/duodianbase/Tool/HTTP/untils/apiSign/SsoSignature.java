/*
 * Builds signatures in a query-string style. Parameter names are sorted and percent-encoded as
 * "&key=value" pairs, then joined with the leading "&" dropped. That string is wrapped as
 * "POST&%2F&" plus its own percent-encoding, then HMAC-SHA1-hashed with the key secret+"&" and
 * Base64-encoded. calculateSignature is also called directly with other keys and texts.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils.apiSign;

import com.lib.Tool.AES.Base64Encoder;
import com.lib.Tool.Log.LogDebug;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SsoSignature {
    /**
     * Always "POST", even when MyIntercepter signs a GET request.
     */
    private static String httpMethod = "POST";
    private static final String ENCODING = "UTF-8";
    /**
     * @param parameters 待计算的参数，注意不含Signature
     * @param secret     密钥
     * @return 签名
     */
    public static String computeSignature(Map<String, String> parameters, String secret) throws Exception {
        // Arrays.sort orders keys by char values, so uppercase names sort before lowercase ones:
        // "Zeta" comes before "apiver".
        String[] sortedKeys = parameters.keySet().toArray(new String[]{});
        Arrays.sort(sortedKeys);
        
        StringBuilder canonicalizedQueryString = new StringBuilder();
       
        // A null value makes percentEncode return null, and StringBuilder appends it as the text
        // "null". An empty map would leave the builder empty, and substring(1) below would throw.
        // The callers here always add at least four fields.
        for (String key : sortedKeys) {
            // 这里注意对key和value进行编码
            canonicalizedQueryString.append("&").append(percentEncode(key)).append("=")
                    .append(percentEncode(parameters.get(key)));
        }
        
        LogDebug.i("signature", "canonicalizedQueryString=" + canonicalizedQueryString);
        
        
        StringBuilder stringToSign = new StringBuilder();
        // The query text is encoded a second time here, so "&" becomes "%26" and "=" becomes "%3D"
        // inside the signed string.
        stringToSign.append(httpMethod).append("&").append(percentEncode("/")).append("&")
                .append(percentEncode(canonicalizedQueryString.toString().substring(1)));
        
        LogDebug.i("signature", "stringToSign=" + stringToSign);
        System.out.println(stringToSign);
        return calculateSignature(secret + "&", stringToSign.toString());
    }

    /**
     * HMAC-SHA1 takes the UTF-8 bytes of both the key and the text, and the 20-byte digest is
     * returned in Base64.
     */
    public static String calculateSignature(String secret, String value) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        byte[] signData = mac.doFinal(value.getBytes("UTF-8"));
        return Base64Encoder.encode(signData);
    }

    /**
     * URLEncoder gives form encoding, which is then adjusted to RFC 3986 style. For example, "a
     * b*~" becomes "a+b*%7E" and then "a%20b%2A~".
     */
    private static String percentEncode(String value) throws UnsupportedEncodingException {
        return value != null ? URLEncoder.encode(value, ENCODING).replace("+", "%20").replace("*", "%2A")
                .replace("%7E", "~") : null;
    }
}
