// Stand-in for the payment SDK's activity controller: the paying activity, its biz context and the scheme result.
package app.util4;

import android.app.Activity;

import app.state.ActivityState;

public class ActivityController {
    public Activity activity;
    public ActivityState bizContext;
    public String result;
}
