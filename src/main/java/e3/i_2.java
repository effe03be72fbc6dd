package e3;

/**
 * Default document factory.
 */
public class i_2 {
}
