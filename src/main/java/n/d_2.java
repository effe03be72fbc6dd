package n;

/**
 * A constraint widget: i0 the horizontal and vertical dimension behaviours, n_3 the match-constraint defaults,
 * P the dimension ratio, T the baseline distance, y whether it has a baseline.
 */
public class d_2 {
    public int[] i0 = new int[2];
    public int[] n_3 = new int[2];
    public float P;
    public int T;
    public boolean y;
    public int width;
    public int height;

    public int l() {
        return width;
    }

    public int i() {
        return height;
    }

    public void D(int w) {
        width = w;
    }

    public void A(int h) {
        height = h;
    }
}
