// Stand-in for AppCompat's activity-recreation lifecycle check callbacks: it only remembers the activity being recreated.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * All callbacks are empty in this stub, so recreatingActivity is never set or cleared, unlike
 * AppCompat's recreation check, whose callbacks track the activity being recreated.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object recreatingActivity;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
