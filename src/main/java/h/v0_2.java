package h;

import android.graphics.drawable.Drawable;

/**
 * Drawable helper: b fixes up a drawable before tinting.
 */
public class v0_2 {
    public static void b(Drawable drawable) {
    }
}
