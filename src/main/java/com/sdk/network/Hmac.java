/*
 * Computes a raw HMAC-SHA1 digest of a string under a string key.
 */
package com.sdk.network;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {
	
	
    public static byte[] hmacSha1(String value, String key) {
        // Both strings are turned into bytes with the platform default charset.
        byte[] keyBytes = key.getBytes();
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        byte[] rawHmac;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);

            byte[] text = value.getBytes();
            rawHmac = mac.doFinal(text);

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the result is an empty array rather than null; a successful digest is
            // always 20 bytes.
            rawHmac = new byte[0];
        }
        return rawHmac;
    }
	
	
}
