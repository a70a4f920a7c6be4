/*
 * Rejects a null host name or session and otherwise defers to the platform's default HTTPS
 * hostname verifier.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils.cert;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // 使用系统默认的主机名校验
        return s != null && sslSession != null
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
