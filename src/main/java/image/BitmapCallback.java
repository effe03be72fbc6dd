package image;

import android.graphics.Bitmap;

/**
 * Receives a decoded bitmap with its cache key.
 */
public interface BitmapCallback {

    void cacheBitmap(Bitmap bitmap, String key);
}
