package e3;

/**
 * A text node: f the text, e its cached length (0 when changed).
 */
public class k_2 extends d_2 {
    public final StringBuffer f;
    public int e;

    public k_2(String text) {
        this.f = new StringBuffer(text);
    }
}
