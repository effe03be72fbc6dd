package com.cysania.iq.client.ui;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Contract for pull-to-zoom views: it exposes header, zoom and root view of type T, style
 * attribute handling, and zoom and header state flags.
 */
public interface IPullToZoom<T extends View> {
    View getHeaderView();

    T getPullRootView();

    View getZoomView();

    void handleStyledAttributes(TypedArray typedArray);

    boolean isHideHeader();

    boolean isParallax();

    boolean isPullToZoomEnabled();

    boolean isZooming();
}
