package v5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets; a is UTF-8.
 */
public final class n_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
