package com.cysania.iq.client.activities;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * System bars on Android 11 and up: content under the bars and dark or light bar icons.
 */
public final class SystemBarsHelper {

    private static final int LIGHT_BARS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    private SystemBarsHelper() {
    }

    public static void disableFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    /** Dark icons on both bars (light backgrounds). */
    public static void setLightSystemBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(LIGHT_BARS, LIGHT_BARS);
    }

    public static void applySystemBarsAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, LIGHT_BARS);
    }
}
