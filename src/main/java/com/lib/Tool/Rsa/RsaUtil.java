/*
 * Base64-wrapped RSA with PKCS#1 padding, using a public key given as Base64 text of an X.509
 * encoding. One method encrypts a UTF-8 string into Base64; the other Base64-decodes its input and
 * decrypts it in fixed 128-byte blocks. Both parse the key on every call through the same private
 * helper.
 */
package com.lib.Tool.Rsa;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    private static final String ALGORITHM = "RSA";

    /**
     * Decodes the Base64 key text and builds a public key from it; bad Base64 or a key that is not
     * X.509-encoded throws to the caller.
     */
    private static PublicKey getPublicKeyFromX509(String algorithm, String pemFileName)
            throws NoSuchAlgorithmException, Exception {
        byte[] keyBytes = Base64.decode(pemFileName, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        return keyFactory.generatePublic(x509KeySpec);
    }


    public static String encryptByPublic(String data, String publicKey) {
        try {
            PublicKey pubKey = getPublicKeyFromX509(ALGORITHM, publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The whole text goes through one doFinal, so with PKCS#1 padding its UTF-8 length can
            // be at most the key size in bytes minus 11; longer input fails and the method returns
            // null.
            byte plaintext[] = data.getBytes("UTF-8");
            byte[] output = cipher.doFinal(plaintext);
            String s = Base64.encodeToString(output, Base64.DEFAULT);
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptByPublic(String data, String publicKey) {
        String m;
        try {
            PublicKey pubKey = getPublicKeyFromX509(ALGORITHM, publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            byte[] encryptedData = Base64.decode(data, Base64.DEFAULT);
            InputStream ins = new ByteArrayInputStream(encryptedData);
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            //rsa解密的字节大小最多是128，将需要解密的内容，按128位拆开解密
            byte[] buf = new byte[128];
            int bufl;

            // Each read yields up to 128 bytes. For example, 300 bytes of ciphertext become blocks
            // of 128, 128 and 44; the last is copied into a right-sized array, and each block is
            // decrypted separately and appended in order.
            while ((bufl = ins.read(buf)) != -1) {
                byte[] block = null;
                if (buf.length == bufl) {
                    block = buf;
                } else {
                    block = new byte[bufl];
                    for (int i = 0; i < bufl; i++) {
                        block[i] = buf[i];
                    }
                }
                writer.write(cipher.doFinal(block));
            }
            m = new String(writer.toByteArray(), "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
            m = "异常";
        }
        return m;
    }
}
