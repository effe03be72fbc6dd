package app.cache;

/**
 * The cookie the network layer watches ("networksdk_target_cookie_name"): its name, the last
 * text seen, the Set-Cookie line and the domain it belongs to.
 */
public final class CacheHolder {
    public final String cookieName;
    public String cookieText;
    public String setCookie;
    public String domain;

    public CacheHolder(String cookieName) {
        this.cookieName = cookieName;
    }
}
