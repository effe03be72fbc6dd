package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One constraint of a constraint set read from XML: the view it is for and the attributes of its
 * Layout, Motion, PropertySet and Transform elements, plus its custom attributes.
 */
public final class ScrollSyncHelper {

    /** The attributes of one element, by attribute name. */
    public static final class Section {
        public final Map<String, String> values = new LinkedHashMap<>();
        public boolean isGuideline;
        public int helperType;

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public int viewId = -1;
    public final Section layout = new Section();
    public final Section motion = new Section();
    public final Section propertySet = new Section();
    public final Section transform = new Section();
    public final HashMap<String, String> customAttributes = new HashMap<>();
}
