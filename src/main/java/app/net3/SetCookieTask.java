package app.net3;

import anet.channel.util.ALog;

/**
 * Runs after a Set-Cookie header was stored (HttpUtils2.syncCookies); kind 2 logs the cookie line.
 */
public final class SetCookieTask implements Runnable {
    public final String cookie;
    public final int kind;

    public SetCookieTask(String cookie, int kind) {
        this.cookie = cookie;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ALog.i("anet.CookieManager", "cookie set", null, "cookie", cookie);
        }
    }
}
