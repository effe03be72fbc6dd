/*
 * Decodes Base64 text into bytes and turns a Base64-encoded X.509 public key into an RSAPublicKey.
 * loadPublicKey relies on base64Decode, which returns null rather than throwing on an illegal
 * character or an impossible length. loadPublicKey itself logs and returns null when the RSA key
 * factory rejects the bytes.
 */
package app.crypto;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public abstract class RsaUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Accepts both the standard alphabet ('+', '/') and the URL-safe one ('-', '_') and skips
     * embedded whitespace; an empty or all-padding string yields an empty array.
     */
    public static byte[] base64Decode(String encoded) {
        int sixBitValue;
        int end = encoded.length();
        // skip trailing padding and whitespace
        while (end > 0) {
            sixBitValue = encoded.charAt(end - 1);
            if (sixBitValue != 61 && sixBitValue != 10 && sixBitValue != 13 && sixBitValue != 32 && sixBitValue != 9) break;
            --end;
        }
        // Upper bound of 6 bits per remaining character, computed in long so that a very long
        // input cannot overflow; skipped whitespace makes it too large, which the trim at the end
        // corrects.
        byte[] bytes = new byte[(int)((long)end * 6L / 8L)];
        int byteIndex = 0;
        int accumulator = 0;
        int charCount = 0;
        for (int i = 0; i < end; ++i) {
            sixBitValue = encoded.charAt(i);
            if (sixBitValue >= 65 && sixBitValue <= 90) {
                sixBitValue -= 65;
            } else if (sixBitValue >= 97 && sixBitValue <= 122) {
                sixBitValue -= 71;
            } else if (sixBitValue >= 48 && sixBitValue <= 57) {
                sixBitValue += 4;
            } else if (sixBitValue == 43 || sixBitValue == 45) {
                sixBitValue = 62;
            } else if (sixBitValue == 47 || sixBitValue == 95) {
                sixBitValue = 63;
            } else if (sixBitValue == 10 || sixBitValue == 13 || sixBitValue == 32 || sixBitValue == 9) {
                continue;
            } else {
                return null;
            }
            // Only the low 24 bits matter: after every fourth character they hold exactly three
            // bytes, and older bits shift out of the int.
            accumulator = accumulator << 6 | (byte)sixBitValue;
            ++charCount;
            if (charCount % 4 != 0) continue;
            bytes[byteIndex] = (byte)(accumulator >> 16);
            bytes[byteIndex + 1] = (byte)(accumulator >> 8);
            bytes[byteIndex + 2] = (byte)accumulator;
            byteIndex += 3;
        }
        int remainder = charCount % 4;
        // One leftover character carries only 6 bits, too few for a whole byte.
        if (remainder == 1) {
            return null;
        }
        if (remainder == 2) {
            // Two leftover characters give 12 bits; shifting left 12 and then right 16 keeps the
            // top 8 bits and drops the 4 padding bits.
            bytes[byteIndex++] = (byte)(accumulator << 12 >> 16);
        } else if (remainder == 3) {
            // Example: "TWE=" trims to the values 19, 22 and 4; one more shift gives 5071104,
            // whose bytes at >>16 and >>8 are 77 and 97.
            accumulator <<= 6;
            bytes[byteIndex] = (byte)(accumulator >> 16);
            bytes[byteIndex + 1] = (byte)(accumulator >> 8);
            byteIndex += 2;
        }
        if (byteIndex == bytes.length) return bytes;
        byte[] buffer = new byte[byteIndex];
        System.arraycopy(bytes, 0, buffer, 0, byteIndex);
        return buffer;
    }

    public static RSAPublicKey loadPublicKey(String base64EncodedKey) {
        byte[] decodedKey = RsaUtils.base64Decode(base64EncodedKey);
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPublicKey)keyFactory.generatePublic(keySpec);
        }
        catch (NoSuchAlgorithmException e) {
            DebugLogger.e("RSAUtils", "loadPublicKey NoSuchAlgorithmException " + e.getMessage());
        }
        catch (InvalidKeySpecException e) {
            DebugLogger.e("RSAUtils", "loadPublicKey InvalidKeySpecException " + e.getMessage());
        }
        // Reached only after one of the two exceptions has been logged, so callers must handle
        // null.
        return null;
    }
}
