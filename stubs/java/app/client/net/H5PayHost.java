// Stand-in for the H5 pay page of the payment SDK (vendor SDK, not available here): the web page
// with two navigation buttons that the SDK shows for a web payment. The app never opens it; only
// the members its shared listeners read are here. A payment made here never succeeds.
package app.client.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class H5PayHost extends Activity {
    /** Posts the re-enable of a navigation button after a click. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The two navigation buttons: the first closes the page, the second goes back a page. */
    public View firstTarget;
    public View secondTarget;
    /** What the buttons act on; null while the page is not ready, which ignores clicks. */
    public TouchState touchState;
    /** The page's session (an h5pay.NetworkSession); the web callbacks lock on it. */
    public Object session;
    /** Reloads the page; shown after the page finished or failed loading. */
    public View refreshButton;

    public View getRefreshButton() {
        return refreshButton;
    }
}
