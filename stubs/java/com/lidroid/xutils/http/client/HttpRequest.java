// Stand-in for xUtils 2 (not served by any registry): HttpRequest, here only the holder of the
// request methods that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
