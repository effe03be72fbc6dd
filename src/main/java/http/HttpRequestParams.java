package http;

import java.util.HashMap;
import java.util.Map;

import app.memory.MemoryStore;
import app.util.AppHelper;
import body.RequestBodySource;
import web.share.WebCallbackHandler;

/**
 * One request of the network layer (HttpUtils2.execute, SdkUtils): mode 0 plain request, 1
 * download to dir/fileName, 2 streamed POST; kind is the method (0 GET, 1 POST, 2 PUT, 3 DELETE,
 * 4 PATCH, as SdkUtils.sendRequest reads it); errorPolicy 4 hands the raw answer back.
 */
public class HttpRequestParams {
    public int mode;
    public int kind;
    public int errorPolicy;
    public String url;
    public AppHelper body;
    public final Map<String, String> headers = new HashMap<>();
    public String fileName;
    public String dir;

    public HttpRequestParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public AppHelper getBody() {
        return body;
    }

    /** The content of a streamed POST (mode 2). */
    public RequestBodySource bodySource;

    public RequestBodySource getBodySource() {
        return bodySource;
    }

    /** The answer as the result of the call: its body. */
    public WebCallbackHandler parseResponse(MemoryStore response) {
        return new WebCallbackHandler(response.keys);
    }
}
