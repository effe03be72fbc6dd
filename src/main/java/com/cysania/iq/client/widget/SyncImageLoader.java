/*
 * Loads images by URL on NetworkTools.executorService, keeps them in a per-loader soft-reference
 * cache, and hands each result to an OnImageLoadListener on the handler's thread. lock() pauses
 * queued work and leaves first-load mode, after which only positions inside the setLoadLimit range
 * are loaded. unlock() wakes waiting tasks, and restore() returns to loading every position.
 */
package com.cysania.iq.client.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.cysania.iq.client.common.NetworkTools;

import java.lang.ref.SoftReference;
import java.util.HashMap;

// 加载图片类
public class SyncImageLoader {
    private Object lock = new Object();
    private boolean mAllowLoad = true;
    private boolean firstLoad = true;
    private int mStartLoadLimit = 0;
    private int mStopLoadLimit = 0;

    /**
     * Handler() binds to the Looper of the thread that constructs the loader, so the loader must
     * be created on a Looper thread such as the main thread, and listener callbacks run there.
     */
    final Handler handler = new Handler();
    private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

    public interface OnImageLoadListener {
        public void onImageLoad(Integer t, Drawable drawable);

        public void onError(Integer t);
    }
    
    /*
     * 设置允许下载图片的位置区间
     */
    public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
        // A reversed range such as (8, 3) is ignored, and the previous limits stay in force.
        if (startLoadLimit > stopLoadLimit) {
            return;
        }
        mStartLoadLimit = startLoadLimit;
        mStopLoadLimit = stopLoadLimit;
    }

    public void restore() {
        mAllowLoad = true;
        firstLoad = true;
    }

    public void lock() {
        mAllowLoad = false;
        firstLoad = false;
    }

    public void unlock() {
        mAllowLoad = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
 

    public void loadImage(Integer t, String imageUrl,
            OnImageLoadListener listener) {
        final String mImageUrl = imageUrl;
        final Integer mPosition = t;
        final OnImageLoadListener mListener = listener;
        NetworkTools.executorService.submit(new Runnable() {
            @Override
            public void run() {
                // 加载被暂停时等待 unlock() 唤醒
                synchronized (lock) {
                    // A single wait rather than a loop: after one wake-up or an interrupt the task
                    // moves on, and the checks below decide again whether to load.
                    if (!mAllowLoad) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Example: after lock() and then unlock() with limits 3 to 8, position 5 loads and
                // position 10 is dropped with no callback; while firstLoad is still true, every
                // position loads.
                if (mAllowLoad && firstLoad) {
                    loadImage(mImageUrl, mPosition, mListener);
                } else if (mAllowLoad && mPosition <= mStopLoadLimit
                        && mPosition >= mStartLoadLimit) {
                    loadImage(mImageUrl, mPosition, mListener);
                }
            }
        });
    }

    private void loadImage(String mImageUrl, final Integer mPosition, final OnImageLoadListener mListener) {
        if (imageCache.containsKey(mImageUrl)) {
            SoftReference<Drawable> softReference = imageCache.get(mImageUrl);
            // The garbage collector may have cleared the soft reference, in which case the image
            // is fetched again below.
            final Drawable d = softReference.get();
            if (d != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAllowLoad) {
                            mListener.onImageLoad(mPosition, d);
                        }
                    }
                });
                return;
            }
        }
        // A null result is not cached, so a later request retries the download, but the listener
        // still receives null through onImageLoad; onError is not called anywhere in this class.
        final Drawable d = NetworkTools.returnDrawable(null, mImageUrl, 4);
        if (d != null) {
            imageCache.put(mImageUrl, new SoftReference<Drawable>(d));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked at delivery time, so a lock() issued during the download suppresses the
                // callback even though the image is already cached.
                if (mAllowLoad) {
                    mListener.onImageLoad(mPosition, d);
                }
            }
        });
    }
    
}
