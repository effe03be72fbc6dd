// Stand-in for Umeng share UMImage (vendor SDK, not available here): an image to share, given by
// address, drawable resource or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    private final String source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int drawableId) {
        source = "drawable:" + drawableId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap == null ? null : "bitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Override
    public String toUrl() {
        return source;
    }

    @Override
    public String toString() {
        return "UMImage[" + source + "]";
    }
}
