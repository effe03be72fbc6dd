package request;

import requestbuilder.RequestBuilder;
import response.Response;

/**
 * Sends a RequestBuilder's request. The push log upload builds its request without an address, so
 * there is nowhere to send it: execute answers with a failure.
 */
public final class HttpRequestParams {

    public final RequestBuilder builder;

    public HttpRequestParams(RequestBuilder builder) {
        this.builder = builder;
    }

    public Response execute() {
        return new Response("", "no upload address");
    }
}
