/*
 * Computes MD5 digests as lowercase hex strings; the multi-argument overloads join their arguments
 * and hash the result.
 */
package com.cysania.iq.client.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Returns 32 hex characters, or a single space for null input or if MD5 is unavailable.
     * getBytes uses the platform default charset.
     */
    public static String encode(String strSource) {
        String strDes = " ";
        if (strSource == null) {
            return strDes;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] digest = md.digest(strSource.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0 to 255; one-digit values get a
                // leading zero, so 0x0a becomes "0a".
                String hexString = Integer.toHexString(b & 0xff);
                if (hexString.length() == 1) {
                    sb.append("0" + hexString);
                } else {
                    sb.append(hexString);
                }
            }
            strDes = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return strDes;
    }

    public static String encode(String first, String second) {
        // No separator is added, so ("ab","c") and ("a","bc") hash the same, and a null argument
        // becomes the text "null".
        return encode(first + second);
    }

    public static String encode(String first, String second, String third) {
        return encode(first + second + third);
    }
}
