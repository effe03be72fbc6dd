package resource;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reading colour resources for ModePage.inflate: attributes resolved against the theme when there
 * is one, and a selector parsed into a ColorStateList.
 */
public final class ResourceColorLoader {
    private ResourceColorLoader() {
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static ColorStateList createColorStateList(Resources resources, XmlPullParser parser, AttributeSet set,
            Resources.Theme theme) throws IOException, XmlPullParserException {
        return androidx.core.content.res.ColorStateListInflaterCompat.createFromXmlInner(resources, parser, set, theme);
    }
}
