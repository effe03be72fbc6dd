package d;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Resource helpers: b a colour state list, c a drawable.
 */
public class b_2 {
    public static ColorStateList b(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
