package h;

import android.graphics.Typeface;

/**
 * Font load callback: a(reason) on failure, b(typeface) when loaded.
 */
public interface k0_2 {
    void a(int reason);

    void b(Typeface typeface);
}
