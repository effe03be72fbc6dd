package p4;

/**
 * Base64 encoder state for the log writer (ImageLoadCallback kind 20): a is the rotated alphabet, b the rotation.
 */
public final class d_2 {
    public static final char[] c = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /** Masks of the low two and four bits, and of six bits. */
    public static final char d = 3;
    public static final char e = 15;
    public static final int f = 63;
    public char[] a;
    public int b;
}
