/*
 * Process-wide static holders for the HTTP cookie store and session id, both null until some
 * caller assigns them.
 */
package com.cysania.iq.client.cookie;

import org.apache.http.client.CookieStore;

public class MyCookieStore {
    public static CookieStore cookieStore;
    public static String PHPSESSID;
}
