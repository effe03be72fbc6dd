// Support for the vendor SDK stand-ins (not an SDK class): nothing is shared. What the app asked to
// share is logged (tag "StubShare") and the outcome is the one the system property stub.share.result
// names: success, error or cancel (default success).
package stubsupport;

import android.util.Log;

public final class StubShare {

    public static final String TAG = "StubShare";
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String CANCEL = "cancel";

    private StubShare() {
    }

    /** Logs the share request and returns the outcome to report: SUCCESS, ERROR or CANCEL. */
    public static String share(String platform, String title, String text, String url) {
        Log.i(TAG, "platform=" + platform + " title=" + title + " text=" + text + " url=" + url);
        String result = System.getProperty("stub.share.result", SUCCESS).trim().toLowerCase(java.util.Locale.ROOT);
        if (ERROR.equals(result) || CANCEL.equals(result)) {
            return result;
        }
        return SUCCESS;
    }
}
