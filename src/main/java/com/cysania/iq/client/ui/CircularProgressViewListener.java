package com.cysania.iq.client.ui;

/**
 * Callbacks from a circular progress view for progress, its end, resets and mode changes.
 */
public interface CircularProgressViewListener{

    void onProgressUpdate(float progress);

    void onProgressUpdateEnd(float progress);

    void onAnimationReset();

    void onModeChanged(boolean isDeterminate);
}
