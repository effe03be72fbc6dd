package url;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An http or https URL checked once: parse gives null for anything else, so a request is never
 * built with a bad address.
 */
public final class ValidHttpUrl {

    public final String url;

    private ValidHttpUrl(String url) {
        this.url = url;
    }

    public static ValidHttpUrl parse(String url) {
        try {
            String scheme = new URL(url).getProtocol();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return null;
            }
            return new ValidHttpUrl(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
