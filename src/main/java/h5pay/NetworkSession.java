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

    /** A real page (not empty, not an .apk download) finished loading. */
    public void markPageLoaded() {
        pageLoaded = true;
    }
}
