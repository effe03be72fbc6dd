/*
 * Holds UTF-8 as the default charset for the http package.
 */
package http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
