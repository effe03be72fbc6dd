/*
 * Handles clicks in the image viewer by a mode fixed at construction: 0 saves through
 * ImageSaver.saveImage, and any other value leaves the viewer.
 */
package app.base;

import android.view.View;

import com.cysania.iq.client.activities.BrowsePicRunnable;

public final class ImageViewerClickListener implements View.OnClickListener{

    public final int mode;
    public final ImageSaver viewer;

    public ImageViewerClickListener(ImageSaver viewer, int mode) {
        this.mode = mode;
        this.viewer = viewer;
    }
    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:// 点击保存图片
                viewer.saveImage();
                break;
            default: {
                BrowsePicRunnable callback = viewer.callback;
                // With no callback the activity is finished directly; otherwise the callback runs
                // in place of finish.
                if (callback == null) {
                    viewer.activity.finish();
                } else {
                    callback.run();
                }
                break;
            }
        }

    }
}
