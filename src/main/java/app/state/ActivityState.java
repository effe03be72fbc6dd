package app.state;

import android.content.Context;

import app.common.util.ErrorReporter;

/**
 * State of one payment/sign-in business call: its context, session and link token, and the
 * reporter that collects its events and errors.
 */
public class ActivityState {
    public Context context;
    public ErrorReporter reporter = new ErrorReporter();
    public String sessionId;
    public String linkToken;
    public boolean created;
    public boolean errorHandled;

    public ActivityState(Context context) {
        this.context = context;
    }
}
