package e3;

/**
 * Builds a document: g is the node being filled, f appends a node to it.
 */
public class b_2 {
    public d_2 g;

    public void f(d_2 node) {
        if (g instanceof a && node != null) {
            node.a = (a) g;
        }
        g = node;
    }
}
