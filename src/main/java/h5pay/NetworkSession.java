package h5pay;

import android.app.Activity;

import app.state.ActivityState;

/**
 * One H5 pay page session: the page's activity, the state its events are reported to, and whether
 * the page loaded or failed. Web callbacks lock on it while they read or change it.
 */
public class NetworkSession {
    public Activity activity;
    public ActivityState state;
    public boolean loadFailed;
    public boolean pageLoaded;

    /** Takes the page's plain http(s) links. */
    public UrlBridge bridge;

    public interface UrlBridge {
        void handleScheme(String url);
    }

    /** A call of the page's JS bridge ("alipayjsbridge://..."): none is served, the payment stays unpaid. */
    public void handleBridgeCall(String call) {
        if (state != null) {
            state.reporter.record("biz", "bridgeCall|" + call);
        }
    }

    /** The page asked to close ("sdklite://h5quit"). */
    public void quit(boolean succeeded) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** A real page (not empty, not an .apk download) finished loading. */
    public void markPageLoaded() {
        pageLoaded = true;
    }
}
