package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A constraint set read from XML: its constraints by view id.
 */
public final class ScrollListener {

    public final HashMap<Integer, ScrollSyncHelper> constraints = new HashMap<>();

    /**
     * A new constraint from a Constraint, Guideline or Barrier element: its view id comes from
     * android:id, the element's other attributes fill its layout.
     */
    public static ScrollSyncHelper createConstraint(Context context, AttributeSet attrs) {
        ScrollSyncHelper constraint = new ScrollSyncHelper();
        constraint.viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        constraint.layout.fillFromAttributes(context, attrs);
        return constraint;
    }
}
