/*
 * A single static helper that computes an HMAC-SHA1 digest as hex.
 */
package com.garrino.game.mypay.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA1Encryption {
    private static final String MAC_NAME = "HmacSHA1";

    /**
     * HMAC-SHA1 of text under key, UTF-8, as lower-case hex.
     */
    public static String hmacSHA1Encrypt(String text, String key) throws Exception {
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), MAC_NAME));
        byte[] digest = mac.doFinal(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff gives the byte's 0–255 value and %02x pads it to two digits, so byte 10
            // becomes "0a" and every digest is 40 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
