package p;

/**
 * Measures one constraint widget into the given measure.
 */
public interface f_2 {
    void b(n.d_2 widget, o.b_2 measure);
}
