// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// ready-made colour lists for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * These palettes hold this stub's own colours, not the library's values for the same names, so
     * charts are drawn in other shades.
     */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(206, 232, 230), Color.rgb(144, 201, 196), Color.rgb(118, 171, 178),
            Color.rgb(88, 128, 140), Color.rgb(45, 77, 96)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(226, 92, 109), Color.rgb(250, 160, 80), Color.rgb(250, 215, 95),
            Color.rgb(120, 200, 130), Color.rgb(60, 160, 220)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 110, 170), Color.rgb(180, 100, 140), Color.rgb(130, 170, 90),
            Color.rgb(200, 150, 90), Color.rgb(150, 130, 200)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 50, 70), Color.rgb(250, 170, 20), Color.rgb(110, 190, 60),
            Color.rgb(30, 140, 180), Color.rgb(120, 70, 160)
    };
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 240, 150), Color.rgb(255, 245, 150), Color.rgb(255, 210, 140),
            Color.rgb(140, 235, 255), Color.rgb(255, 140, 155)
    };

    /** The Holo theme's light blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
