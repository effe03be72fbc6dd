package a0;

import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: a the shared per-view map, b offers an unhandled key event to the view tree before API 28
 * (AppUtils.preDispatchKeyEvent).
 */
public final class t_2 {
    public static final WeakHashMap a = new WeakHashMap();

    public static boolean b(View root, KeyEvent event) {
        return app.resolve.AppUtils.preDispatchKeyEvent(root, event);
    }
}
