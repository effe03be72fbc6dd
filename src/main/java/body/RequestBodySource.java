package body;

import java.io.IOException;

import http.MediaType;
import request.RequestChain;

/**
 * The content of a streamed POST (HttpRequestParams mode 2): its type, its length (-1 unknown)
 * and how it writes itself.
 */
public interface RequestBodySource {
    MediaType getMediaType();

    long length();

    void writeTo(RequestChain out) throws IOException;
}
