/*
 * Collects the bytes of a stream in memory and hands them out again, either all at once as UTF-8
 * text or as a leading slice of bytes. Both read methods remove what they return, so size tracks
 * the bytes still held.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Bytes read from an answer stream, taken out as text or as a byte array.
 */
public class DataBuffer {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Count of buffered bytes: writeAll raises it, both reads lower it, and readByteArray checks
     * requests against it.
     */
    public long size;

    /** Reads the stream to its end and closes it. */
    public long writeAll(InputStream source) throws IOException {
        long total = 0;
        try {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = source.read(chunk)) != -1) {
                bytes.write(chunk, 0, n);
                total += n;
            }
        } finally {
            source.close();
        }
        // Added rather than assigned, so repeated writeAll calls accumulate.
        size += total;
        return total;
    }

    public String readString() {
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        size = 0;
        return text;
    }

    public byte[] readByteArray(long count) throws EOFException {
        // Asking for 10 bytes while 6 are held throws before anything is removed.
        if (count > size) {
            throw new EOFException();
        }
        byte[] all = bytes.toByteArray();
        byte[] out = new byte[(int) count];
        System.arraycopy(all, 0, out, 0, (int) count);
        bytes.reset();
        // Keeps the tail: with 10 bytes held and count 4, bytes 4 to 9 go back in and 6 remain.
        bytes.write(all, (int) count, all.length - (int) count);
        size -= count;
        return out;
    }
}
