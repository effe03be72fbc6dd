package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory by key, the least recently used dropped first; the size is counted in
 * bytes.
 */
public class LruMemoryCache extends LruCache<String, Bitmap> {

    public LruMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
