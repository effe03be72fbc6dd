/*
 * Sets a view's width in pixels. The view's layout params must be FrameLayout.LayoutParams,
 * otherwise the cast throws ClassCastException.
 */
package com.cysania.iq.client.manager;

import android.view.View;
import android.widget.FrameLayout;

public class IndicatorManager {

    public static void setViewWidth(View view, int width) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
}
