package a0;

import android.view.KeyEvent;

/**
 * A component that handles a key event itself (AppUtils.dispatchKeyEvent on API 28 and later,
 * KeyEventForwarder).
 */
public interface d_2 {

    /** Handles the key event; true when it was consumed. */
    boolean d(KeyEvent event);
}
