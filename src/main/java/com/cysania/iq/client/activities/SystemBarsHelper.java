package com.cysania.iq.client.activities;

import android.os.Build;
import android.view.Window;

/**
 * Lets a window's content run under the system bars (edge to edge).
 */
public final class SystemBarsHelper {

    private SystemBarsHelper() {
    }

    public static void disableFitsSystemWindows(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }
    }
}
