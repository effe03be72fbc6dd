package crypto;

import android.util.Base64;

import java.security.KeyPairGenerator;

/**
 * The merchant's RSA private key that signs an Alipay order string (SHA1WithRSA), and the Base64
 * form of a signature.
 * <p/>
 * The key is configuration of the merchant account and is not part of this checkout: with
 * PRIVATE_KEY empty, orders are signed with a key made once per run. Nothing can be paid with
 * such a signature.
 */
public final class RsaKeyHolder {

    /** PKCS#8 private key, Base64 (merchant configuration; empty here) */
    public static final String PRIVATE_KEY = "";

    private static byte[] runKey;

    private RsaKeyHolder() {
    }

    /** PKCS#8 bytes of the private key */
    public static synchronized byte[] getKeyBytes() throws Exception {
        if (PRIVATE_KEY.length() > 0) {
            return Base64.decode(PRIVATE_KEY, Base64.DEFAULT);
        }
        if (runKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            runKey = generator.generateKeyPair().getPrivate().getEncoded();
        }
        return runKey;
    }

    /** Base64 without line breaks */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
