package http;

import java.io.IOException;

import app.util.AppHelper;
import request.RequestChain;

/**
 * A request body held in memory (AppHelper.createRequestBody): its type and bytes, written to
 * the connection by setRequest.
 */
public class RequestBody extends AppHelper {

    private final MediaType type;
    private final int length;
    private final byte[] content;

    public RequestBody(MediaType type, int length, byte[] content) {
        this.type = type;
        this.length = length;
        this.content = content;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void release() {
    }

    @Override
    public MediaType getMediaType() {
        return type;
    }

    @Override
    public void setRequest(RequestChain request) {
        try {
            request.write(content, 0, length);
            request.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The body's length in bytes. */
    @Override
    public long getTimestamp() {
        return length;
    }
}
