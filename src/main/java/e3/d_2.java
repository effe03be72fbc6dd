package e3;

/**
 * A node of a parsed document; a is its parent element.
 */
public class d_2 {
    public a a;
}
