// Stand-in for the Alibaba ANet network SDK's request config (vendor SDK, not available here): the url
// of a request and its extras.
package app.request;

import java.util.HashMap;
import java.util.Map;

import anet.channel.util.HttpUrl;

public class RequestConfig {

    public HttpUrl url;
    public Request request = new Request();

    public static class Request {

        public final Map<String, String> extras = new HashMap<>();

        public String getExtra(String key) {
            return extras.get(key);
        }
    }
}
