package h;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Tint of a drawable: a the tint list, b the tint mode, c and d whether mode and list are set.
 */
public class x1_2 {
    public ColorStateList a;
    public PorterDuff.Mode b;
    public boolean c;
    public boolean d;
}
