package n;

import java.util.ArrayList;

/**
 * A constraint widget container: j0 its children, U and V its minimum width and height, l0 its dependency graph
 * (b marks it dirty), K() lays it out again.
 */
public class e_2 extends d_2 {
    public final ArrayList<d_2> j0 = new ArrayList<>();
    public int U;
    public int V;
    public final Graph l0 = new Graph();

    public void K() {
        l0.b = false;
    }

    public static final class Graph {
        public boolean b;
    }
}
