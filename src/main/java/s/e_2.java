package s;

import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads font family XML; f returns the family, or null when there is no font-family tag.
 */
public class e_2 {
    public static a f(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type == XmlPullParser.START_TAG && "font-family".equals(parser.getName())) {
            return new a();
        }
        return null;
    }
}
