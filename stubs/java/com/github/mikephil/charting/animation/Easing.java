// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// easing curves for the chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        if (option == EasingOption.EaseInOutQuad) {
            return new TimeInterpolator() {
                @Override
                public float getInterpolation(float t) {
                    return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
                }
            };
        }
        return new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                return t;
            }
        };
    }
}
