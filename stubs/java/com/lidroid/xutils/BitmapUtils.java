// Stand-in for xUtils 2 (not served by any registry): BitmapUtils, shows an image from an http(s)
// URL or a local file path in a view. The bitmap is fetched and decoded on a worker thread and set
// on the main thread; downloaded images are kept in a file cache in the given folder, decoded ones
// in a memory cache. A view that was given a newer URL in the meantime keeps the newer image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {

    private static final int TIMEOUT = 15 * 1000;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BitmapUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** The URL each view waits for (main thread only). */
    private static final Map<View, String> WAITING = new WeakHashMap<View, String>();

    private final Context context;
    private final File diskCacheDir;
    private final LruCache<String, Bitmap> memoryCache;
    private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
    private int loadingImage;
    private int loadFailedImage;
    private volatile boolean diskCacheEnabled = true;

    public BitmapUtils(Context context, String diskCachePath) {
        this(context, diskCachePath, 0.25f);
    }

    /** memoryCacheSizePercent: the share of the heap the decoded bitmaps may take. */
    public BitmapUtils(Context context, String diskCachePath, float memoryCacheSizePercent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = diskCachePath != null ? new File(diskCachePath) : null;
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = new File(this.context.getCacheDir(), "xBitmapCache");
            dir.mkdirs();
        }
        this.diskCacheDir = dir;
        // An out-of-range share is clamped here, while xUtils rejects a share outside 0.05 to 0.8
        // with an IllegalArgumentException.
        float percent = Math.max(0.05f, Math.min(0.8f, memoryCacheSizePercent));
        int size = (int) Math.min(Integer.MAX_VALUE, (long) (Runtime.getRuntime().maxMemory() * percent));
        this.memoryCache = new LruCache<String, Bitmap>(Math.max(size, 1024 * 1024)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** Drawable resource shown while an image loads. */
    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    /** Drawable resource shown when an image cannot be loaded. */
    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /** With a callback, the callback shows the bitmap (or the failure) instead of BitmapUtils. */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        if (container == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    display(container, uri, callBack);
                }
            });
            return;
        }
        if (uri == null || uri.length() == 0) {
            WAITING.remove(container);
            showFailed(container, uri, callBack);
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            WAITING.remove(container);
            showCompleted(container, uri, cached, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        WAITING.put(container, uri);
        if (loadingImage != 0) {
            setDrawable(container, context.getDrawable(loadingImage));
        }
        // Only onLoading, onLoadCompleted and onLoadFailed reach a callback here; xUtils also
        // calls onPreLoad and onLoadStarted before loading.
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                BitmapLoadFrom[] from = {BitmapLoadFrom.URI};
                Bitmap bitmap;
                try {
                    bitmap = load(uri, from, container, callBack);
                } catch (IOException e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                final BitmapLoadFrom loadedFrom = from[0];
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            memoryCache.put(uri, result);
                        }
                        if (!uri.equals(WAITING.get(container))) {
                            return;
                        }
                        WAITING.remove(container);
                        if (result != null) {
                            showCompleted(container, uri, result, loadedFrom, callBack);
                        } else {
                            showFailed(container, uri, callBack);
                        }
                    }
                });
            }
        });
    }

    private <T extends View> Bitmap load(String uri, BitmapLoadFrom[] from, T container,
                                         BitmapLoadCallBack<T> callBack) throws IOException {
        // Any uri other than http(s) is read as a file path, so an "assets/" uri fails here,
        // although xUtils opens it from the app's assets.
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
            // Here and below, bitmaps are decoded at full size; xUtils scales them down to a
            // maximum size taken from its display config.
            return BitmapFactory.decodeFile(path);
        }
        File cacheFile = new File(diskCacheDir, md5(uri));
        if (diskCacheEnabled && cacheFile.isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
            if (bitmap != null) {
                from[0] = BitmapLoadFrom.DISK_CACHE;
                return bitmap;
            }
        }
        byte[] data = download(uri, container, callBack);
        // The file cache has no size limit and is never trimmed, unlike the capped disk cache of
        // xUtils.
        if (diskCacheEnabled) {
            File part = new File(diskCacheDir, cacheFile.getName() + ".tmp");
            FileOutputStream out = new FileOutputStream(part);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            if (!part.renameTo(cacheFile)) {
                part.delete();
            }
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private <T extends View> byte[] download(final String uri, final T container, final BitmapLoadCallBack<T> callBack)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpUtils.escapeUrl(uri)).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setInstanceFollowRedirects(true);
        try {
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new IOException(status + " " + connection.getResponseMessage() + ": " + uri);
            }
            final long total = connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(total > 0 ? (int) Math.min(total, 1 << 24) : 8192);
            try {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                    final long current = bytes.size();
                    long now = System.currentTimeMillis();
                    if (callBack != null && total > 0 && (now - lastReport >= 200 || current == total)) {
                        lastReport = now;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (uri.equals(WAITING.get(container))) {
                                    callBack.onLoading(container, uri, displayConfig, total, current);
                                }
                            }
                        });
                    }
                }
            } finally {
                in.close();
            }
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private <T extends View> void showCompleted(T container, String uri, Bitmap bitmap, BitmapLoadFrom from,
                                                BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(container, uri, bitmap, displayConfig, from);
        } else if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private <T extends View> void showFailed(T container, String uri, BitmapLoadCallBack<T> callBack) {
        Drawable failed = loadFailedImage != 0 ? context.getDrawable(loadFailedImage) : null;
        if (callBack != null) {
            callBack.onLoadFailed(container, uri, failed);
        } else if (failed != null) {
            setDrawable(container, failed);
        }
    }

    private static void setDrawable(View container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
