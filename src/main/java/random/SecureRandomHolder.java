package random;

import java.security.SecureRandom;

/**
 * One SecureRandom for the process, made on first use.
 */
public final class SecureRandomHolder {

    public static SecureRandom secureRandom;

    private SecureRandomHolder() {
    }

    public static synchronized SecureRandom get() {
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }
}
