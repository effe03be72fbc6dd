/*
 * No-op implementation of the progress listener, so callers override only the callbacks they need.
 */
package com.cysania.iq.client.ui;

public class CircularProgressViewAdapter implements CircularProgressViewListener{

    @Override
    public void onAnimationReset() {

    }

    @Override
    public void onModeChanged(boolean isDeterminate) {

    }

    @Override
    public void onProgressUpdate(float progress) {

    }

    @Override
    public void onProgressUpdateEnd(float progress) {

    }
}
