/*
 * Each read first calls timeout.checkInterrupted, so an interrupted thread stops at its next read;
 * read(byte[]) is covered too, since FilterInputStream routes it through read(b, off, len).
 */
package v5;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.transport.ClientHelper;

/**
 * Answer stream that stops with InterruptedIOException once the reading thread is interrupted.
 */
public class SourceStream extends FilterInputStream {
    private final ClientHelper timeout;

    public SourceStream(ClientHelper timeout, InputStream in) {
        super(in);
        this.timeout = timeout;
    }

    @Override
    public int read() throws IOException {
        timeout.checkInterrupted();
        return super.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        timeout.checkInterrupted();
        return super.read(b, off, len);
    }
}
