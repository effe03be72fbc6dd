package request;

import java.io.IOException;

/**
 * Where a request body writes its bytes (the connection's output).
 */
public interface RequestChain {
    void write(byte[] data, int offset, int count) throws IOException;

    void flush() throws IOException;
}
