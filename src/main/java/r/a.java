package r;

import android.content.Context;

/**
 * Small shared helper of the app's own code (moved out of its callers by the shrinker).
 */
public final class a {

    private a() {
    }

    /** The colour value of a colour resource. */
    public static int c(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
