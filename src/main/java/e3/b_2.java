package e3;

/**
 * Builds a document: g is the node last appended, f appends a node to g, or to g's element when
 * g is a text node.
 */
public class b_2 {
    public d_2 g;

    public void f(d_2 node) {
        a parent = g instanceof a ? (a) g : g != null ? g.a : null;
        if (parent != null && node != null) {
            node.a = parent;
            parent.h.add(node);
        }
        g = node;
    }
}
