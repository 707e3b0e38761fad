/*
 * Builds random alphanumeric strings with SecureRandom and lowercase hex MD5 digests of strings,
 * as static helpers that share only the constant alphabet.
 */
package com.lorvimex.tianyu.text;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TextUtil {
    private static String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String randomString() {
        return randomString(32);
    }

    /**
     * Each character is picked independently from the 62-character alphabet; a length of zero or
     * less gives an empty string.
     */
    public static String randomString(int length) {
        StringBuffer sb = new StringBuffer();
        SecureRandom rnd = new SecureRandom();
        for (int i = 0; i < length; i++) {
            int index = rnd.nextInt(ALPHANUMERIC.length());
            sb.append(ALPHANUMERIC.charAt(index));
        }

        return sb.toString();
    }

    public static String md5(String s) {
        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            byte[] source = s.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(source);
            byte[] bytes = messageDigest.digest();
            StringBuffer buffer = new StringBuffer(2 * bytes.length);

            for (int i = 0; i < bytes.length; ++i) {
                // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints
                // "ff", while 10 is padded to "0a", giving 32 hex digits in all.
                int intVal = bytes[i] & 255;
                if (intVal < 16) {
                    buffer.append("0");
                }

                buffer.append(Integer.toHexString(intVal).toLowerCase());
            }

            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Callers get null when the MD5 algorithm is unavailable.
            return null;
        }
    }
}
