package http;

import v5.BufferedSourceStream;

/**
 * Body of an HTTP answer: the stream it is read from. The reader closes it.
 */
public class ResponseBody {
    public final BufferedSourceStream source;

    public ResponseBody(BufferedSourceStream source) {
        this.source = source;
    }
}
