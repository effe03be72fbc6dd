package e3;

/**
 * A built document; a is its name.
 */
public class f_2 {
    public String a;
}
