/*
 * Holds the one process-wide dispatcher whose map keys Weibo auth listeners by timestamp.
 */
package app.auth;

import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.HashMap;

public abstract class AuthRegistry {
    // weibo sdk dispatcher
    public static final AuthDispatcher dispatcher = new AuthDispatcher(0, new HashMap<String, WbAuthListener>());
}
