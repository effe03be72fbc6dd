package h0;

/**
 * Where a zip file's central directory lies, read from its end record (AppUtils.readZipEndRecord).
 */
public final class f_2 {
    /** Offset of the central directory. */
    public long a;
    /** Size of the central directory in bytes. */
    public long b;
}
