package t;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Typeface loading with a cache: b the cache and its key, a the platform loader; a(...) loads a font family.
 */
public class d_2 {
    public static final k.f_2 b = new k.f_2();
    public static final Loader a = new Loader();

    public static String b(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    public static Typeface a(Context context, s.a family, Resources resources, int id, int style, ResourcesCompat.FontCallback callback) {
        callback.onFontRetrievalFailed(-3);
        return null;
    }

    public static final class Loader {
        public Typeface o(Context context, Resources resources, int id, String path, int style) {
            try {
                return resources.getFont(id);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
