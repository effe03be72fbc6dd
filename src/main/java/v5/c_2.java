package v5;

/**
 * An immutable byte string; c caches its text form (the multipart boundary).
 */
public final class c_2 {
    public final byte[] a;
    public String c;

    public c_2(byte[] data) {
        this.a = data;
    }
}
