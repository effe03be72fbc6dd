package v5;

/**
 * Buffer size of the request and answer streams.
 */
public final class Defaults {
    public static int value = 8192;

    private Defaults() {
    }
}
