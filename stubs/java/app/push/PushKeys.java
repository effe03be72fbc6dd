package app.push;

/**
 * Stand-in for the push SDK's key store (the X-S-Key / X-A-Key headers of its statistics
 * upload). No keys are registered, so both are null.
 */
public final class PushKeys {
    private static final PushKeys INSTANCE = new PushKeys();

    public byte[] sKey;
    public byte[] aKey;

    public static PushKeys getInstance() {
        return INSTANCE;
    }
}
