/*
 * Adapts a RequestBodySource to AppHelper's body methods: media type and length come straight from
 * the source, and setRequest writes the whole source into the request stream in one go.
 */
package upload;

import java.io.IOException;

import app.download.DownloadListener;
import app.util.AppHelper;
import body.RequestBodySource;
import http.MediaType;
import request.RequestChain;

/**
 * Body of a streamed POST: writes its source to the connection.
 */
public class ProgressRequestBody extends AppHelper {

    private final RequestBodySource source;
    public final DownloadListener listener;

    public ProgressRequestBody(RequestBodySource source, DownloadListener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void release() {
    }

    @Override
    public MediaType getMediaType() {
        return source.getMediaType();
    }

    @Override
    public void setRequest(RequestChain request) {
        // The flush pushes out bytes still held in buffers; an IOException leaves as a
        // RuntimeException carrying it as cause.
        try {
            source.writeTo(request);
            request.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long getTimestamp() {
        // Answers the source's byte length.
        return source.length();
    }
}
