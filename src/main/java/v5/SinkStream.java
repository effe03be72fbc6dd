/*
 * Each write first calls timeout.checkInterrupted, so an interrupted thread stops at its next
 * write instead of finishing the body.
 */
package v5;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.transport.ClientHelper;

/**
 * Request stream that stops with InterruptedIOException once the writing thread is interrupted.
 */
public class SinkStream extends FilterOutputStream {
    private final ClientHelper timeout;

    public SinkStream(ClientHelper timeout, OutputStream out) {
        super(out);
        this.timeout = timeout;
    }

    /**
     * Overridden so a whole array reaches the wrapped stream in one call; the FilterOutputStream
     * default writes byte by byte.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        timeout.checkInterrupted();
        out.write(b, off, len);
    }

    @Override
    public void write(int b) throws IOException {
        timeout.checkInterrupted();
        out.write(b);
    }
}
