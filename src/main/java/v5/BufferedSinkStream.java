package v5;

import java.io.BufferedOutputStream;

import request.RequestChain;

/**
 * Buffered request stream a request body writes to; closing it flushes and closes the connection's
 * output.
 */
public class BufferedSinkStream extends BufferedOutputStream implements RequestChain {
    public BufferedSinkStream(SinkStream sink) {
        super(sink, Defaults.value);
    }
}
