package s;

/**
 * A font family entry read from a font XML resource.
 */
public class a {
}
