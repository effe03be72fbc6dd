package images;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stands in a TextView's html for a picture that is still downloading: it draws drawable, first
 * the loading picture, then the downloaded one (ActionRunnable 1 and 2 put it there).
 */
public final class ImageHolder extends BitmapDrawable {

    public Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
