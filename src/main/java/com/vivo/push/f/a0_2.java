package com.vivo.push.f;

import android.view.Window;

/**
 * Small shared window helpers of the app's own code (moved out of their callers by the
 * shrinker). Callers run them on Android 10 (API 29) and later only.
 */
public final class a0_2 {

    private a0_2() {
    }

    /** Lets the status bar stay fully transparent (no contrast scrim). */
    public static void h(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /** Lets the navigation bar stay fully transparent (no contrast scrim). */
    public static void s(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
