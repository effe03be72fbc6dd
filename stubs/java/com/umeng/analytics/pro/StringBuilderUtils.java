// Stand-in for a helper of the Umeng analytics SDK (vendor SDK, not available here): joins text and
// tells whether an activity can still show results.
package com.umeng.analytics.pro;

import android.app.Activity;

public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** The parts' text run together; null parts read "null". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
