/*
 * Signs text with SHA-256 RSA: decodes a base64 PKCS#8 private key, signs the UTF-8 bytes of the
 * content, and returns the signature as single-line base64. Any failure, from a bad key to a
 * missing algorithm, yields null, so callers must check for it.
 */
package com.eltaria.youxin.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    /** Alipay's RSA2 sign; null if the key is unusable. */
    public static String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
