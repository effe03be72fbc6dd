// Stand-in for the Alibaba ANet network SDK HttpUrl (vendor SDK, not available here): a parsed URL.
package anet.channel.util;

import java.net.URI;
import java.net.URISyntaxException;

public class HttpUrl {

    private final URI uri;

    private HttpUrl(URI uri) {
        this.uri = uri;
    }

    /** Null when the text is not an absolute URL. */
    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url.trim());
            return uri.getHost() == null ? null : new HttpUrl(uri);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public String host() {
        return uri.getHost();
    }

    public String getUrlString() {
        return uri.toString();
    }
}
