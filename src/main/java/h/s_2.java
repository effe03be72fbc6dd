/*
 * One lazily created shared instance; its Loader loads drawables through Context.getDrawable. The
 * static d tints a drawable: the tint list and the tint mode are each applied only when TintInfo
 * flags them as set. Then the state array goes to a stateful drawable so that its tint picks the
 * matching colour.
 */
package h;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintInfo;

/**
 * The drawable manager: a() the shared instance, a.g loads a drawable, d tints a drawable.
 */
public class s_2 {
    private static s_2 instance;
    public final Loader a = new Loader();

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized s_2 a() {
        if (instance == null) {
            instance = new s_2();
        }
        return instance;
    }

    public static void d(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.mHasTintList) {
            drawable.setTintList(tint.mTintList);
        }
        if (tint.mHasTintMode) {
            drawable.setTintMode(tint.mTintMode);
        }
        if (drawable.isStateful()) {
            drawable.setState(state);
        }
    }

    public static final class Loader {
        public Drawable g(Context context, int id, boolean failIfNotKnown) {
            // Context.getDrawable throws Resources.NotFoundException for an unknown id.
            return context.getDrawable(id);
        }
    }
}
