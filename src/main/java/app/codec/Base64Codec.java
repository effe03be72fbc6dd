/*
 * Thin static wrappers over android.util.Base64 that use the NO_WRAP flag both ways. The private
 * constructor prevents instances.
 */
package app.codec;

import android.util.Base64;

/**
 * Base64 text without line breaks.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
