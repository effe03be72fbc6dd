package constraint;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.Map;

/**
 * Reads a CustomAttribute element: its attributeName and the value given in its
 * custom*Value attribute go into the constraint's custom attributes.
 */
public final class CustomAttributeParser {

    private CustomAttributeParser() {
    }

    public static void parse(Context context, XmlResourceParser parser, Map<String, String> into) {
        String name = null;
        String value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attr = parser.getAttributeName(i);
            if ("attributeName".equals(attr)) {
                name = parser.getAttributeValue(i);
            } else if (attr.startsWith("custom")) {
                value = parser.getAttributeValue(i);
            }
        }
        if (name != null) {
            into.put(name, value);
        }
    }
}
