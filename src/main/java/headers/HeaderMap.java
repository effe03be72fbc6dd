package headers;

import java.util.HashMap;

/**
 * Header name to value map of a request being built (AuthCallbackHandler as request builder).
 */
public final class HeaderMap extends HashMap<String, String> {

    public HeaderMap(int initialCapacity) {
        super(initialCapacity);
    }
}
