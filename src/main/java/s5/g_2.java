package s5;

/**
 * A multipart media type; j is "multipart/mixed", the default of a new part list (ImageLoadCallback kind 21).
 */
public final class g_2 {
    public static final g_2 j = new g_2("multipart/mixed");
    public final String type;

    public g_2(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
