package insets;

import android.view.View;
import android.view.Window;

/**
 * Asks the window's views to lay out their system-bar insets again, once the window is shown.
 */
public class InsetsRunnable implements Runnable {

    private final Window window;
    public final int kind;

    public InsetsRunnable(Window window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void run() {
        View decor = window.peekDecorView();
        if (decor != null) {
            decor.requestApplyInsets();
        }
    }
}
