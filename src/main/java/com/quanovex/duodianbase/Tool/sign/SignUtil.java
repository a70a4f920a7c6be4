/*
 * Signs a request parameter string. Its bytes are Base64-encoded without line breaks, the secret
 * key is appended to that text, and the result is hashed with Encryption.to32BitMd5 and returned.
 */
package com.quanovex.duodianbase.Tool.sign;

import android.util.Base64;

import com.lib.Tool.Encryption;
import com.lib.Tool.Log.LogDebug;

public class SignUtil {

    public static String createQuadafenServiceSign(String parameter, String secretkey) {
        LogDebug.i("QuadafenServiceParam", "bArray str=: " + parameter);
        String str = Base64.encodeToString(parameter.getBytes(), Base64.NO_WRAP);
        str = str + secretkey;
        String str2 = Encryption.to32BitMd5(str);
        LogDebug.i("QuadafenServiceParam", "bArray str=: " + str2);
        LogDebug.i("QuadafenServiceParam", "bArray str=: " + str2);
        return  str2;
    }

}
