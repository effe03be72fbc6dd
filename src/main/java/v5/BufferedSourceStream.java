/*
 * Wraps the interrupt-checking answer stream with a buffer of Defaults.value bytes, as read at
 * construction.
 */
package v5;

import java.io.BufferedInputStream;

/**
 * Buffered answer stream.
 */
public class BufferedSourceStream extends BufferedInputStream {
    public BufferedSourceStream(SourceStream source) {
        super(source, Defaults.value);
    }
}
