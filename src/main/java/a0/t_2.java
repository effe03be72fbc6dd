package a0;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: a the shared per-view map, b offers an unhandled key event to the view tree before API 28
 * (AppUtils.preDispatchKeyEvent), c keeps the styleable attribute data for the layout inspector.
 */
public final class t_2 {
    public static final WeakHashMap a = new WeakHashMap();

    public static boolean b(View root, KeyEvent event) {
        return app.resolve.AppUtils.preDispatchKeyEvent(root, event);
    }

    public static void c(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr) {
        view.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, 0);
    }
}
