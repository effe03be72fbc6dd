// Stand-in for the Alibaba ANet network SDK CookieMonitorStat (vendor SDK, not available here): a
// report of a cookie missing from a request.
package anet.channel.statist;

public class CookieMonitorStat {

    public final String url;
    public String cookieName;
    public String cookieText;
    public String setCookie;
    public int missType;

    public CookieMonitorStat(String url) {
        this.url = url;
    }
}
