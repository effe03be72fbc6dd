package http;

import app.client.net.TaggedHolder;
import request.JsonContext;

/**
 * The parts of an HTTP answer gathered by ClientHelper.executeRequest before it makes the
 * MemoryStore (kind 3) that callers get.
 */
public class ResponseBuilder {
    public JsonContext request;
    public int code = -1;
    public String message;
    public TaggedHolder headers;
    public ResponseBody body;
}
