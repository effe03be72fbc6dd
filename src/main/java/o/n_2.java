package o;

/**
 * A pool of a given kind (ImageLoadCallback kind 23 keeps two).
 */
public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
