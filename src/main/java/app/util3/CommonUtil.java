/*
 * Static helpers covering several areas. Settings are stored encrypted in a private preferences
 * file, with reads and writes serialized on the class lock. The signed-in user's score is kept as
 * a decimal string on AppConstants.loginUserInfo. File helpers copy raw resources into uniquely
 * named files in the cache directory and memory-map content URIs. The rest is MD5 hex hashing, a
 * view's rectangle relative to an ancestor, and one-line forwarders to ToastUtil. A typical font
 * flow calls createTempFontFile first, then copyRawResourceToFile or copyStreamToFile into the
 * returned file; both copy helpers close streams through closeQuietly.
 */
package app.util3;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import app.common.util.BitmapHelper;
import app.config.AppConstants;
import app.utils.SdkUtils;
import toast.ToastUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Declared abstract so it cannot be instantiated; every member is static and is used through the
 * class name.
 */
public abstract class CommonUtil {
    public static boolean keyInitialized;
    public static boolean fontLoaded;
    public static boolean storageChecked;

    /**
     * Returns null for a null context or blank key, when nothing non-blank is stored, or when
     * decryption throws, because every Throwable is swallowed. Otherwise it returns the stored
     * string decrypted with BitmapHelper's secret key. It takes the same class lock as
     * saveSetting, so a read never overlaps a write made through these two methods.
     */
    public static String readSetting(Context context, String key) {
        String value = null;
        synchronized (CommonUtil.class) {
            if (context != null) {
                if (!SdkUtils.isBlank("vkeyid_settings") && !SdkUtils.isBlank(key)) {
                    try {
                        String string = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE).getString(key, "");
                        if (!SdkUtils.isBlank(string)) {
                            value = BitmapHelper.decrypt(BitmapHelper.getSecretKey(), string);
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * Clears the JVM system property, then deletes the file named after the key under the hidden
     * .SystemConfig folder on external storage. It returns "" only when that file existed and a
     * delete was attempted, and null in every other case, including any exception while checking
     * storage.
     */
    public static String deleteSystemConfig(String key) {
        String result = "";
        try {
            System.clearProperty(key);
        } catch (Throwable th) {
        }
        if (SdkUtils.isBlank(result)) {
            File file;
            String path = ".SystemConfig" + File.separator + key;
            try {
                // The file is only looked up when storage reports mounted or mounted read-only; on
                // read-only media the delete call can run without removing anything.
                if (NetworkUtil.isExternalStorageAvailable()) {
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
                    if (file.exists()) {
                        file.delete();
                        return result;
                    }
                }
            } catch (Exception e) {
            }
            result = null;
        }
        return result;
    }

    /**
     * Encrypts the value with BitmapHelper's secret key and hands a one-entry map to
     * SdkUtils.saveToPrefs under the same preferences name that readSetting reads. It does nothing
     * for a null context or blank key, and any failure, including encryption, is silently dropped.
     */
    public static void saveSetting(Context context, String key, String value) {
        synchronized (CommonUtil.class) {
            if (!SdkUtils.isBlank("vkeyid_settings")) {
                if (!SdkUtils.isBlank(key)) {
                    if (context != null) {
                        try {
                            value = BitmapHelper.encrypt(BitmapHelper.getSecretKey(), value);
                            HashMap hashMap = new HashMap();
                            hashMap.put(key, value);
                            SdkUtils.saveToPrefs(context, "vkeyid_settings", hashMap);
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the stored score as an int, adds the argument and stores the sum back as a string.
     * For example, "120" with 5 gives "125". A non-numeric score throws NumberFormatException to
     * the caller, and nothing happens when no user or score is set.
     */
    public static void addScore(int i) {
        if (AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getScore() != null) {
            String score = AppConstants.loginUserInfo.getScore();
            String valueOf = String.valueOf(Integer.valueOf(score == null ? "0" : score).intValue() + i);
            AppConstants.loginUserInfo.setScore(valueOf);
        }
    }

    /**
     * Overwrites the file, since append is false, in 1 KB chunks, and returns false after logging
     * any IOException. It closes only the output stream; the caller still owns and must close the
     * input stream.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(outputStream);
            // StrictMode disk writes are allowed only for this copy; restoring the saved policy in
            // finally keeps the relaxed policy from leaking to later work on this thread.
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Returns 32 lowercase hex characters: 16 digest bytes, each written as two digits. A null
     * input, or an MD5 provider that is missing, yields a single space rather than null. The
     * string is hashed through getBytes with the platform default charset.
     */
    public static String md5(String str) {
        if (str == null) {
            return " ";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("md5");
            byte[] digest = instance.digest(str.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns a signed byte into 0..255, so -1 becomes "ff". A
                // one-digit result such as 0x0a, which becomes "a", is padded to "0a" so every
                // byte keeps two characters.
                String toHexString = Integer.toHexString(b & 255);
                if (toHexString.length() == 1) {
                    stringBuilder.append("0" + toHexString);
                } else {
                    stringBuilder.append(toHexString);
                }
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return " ";
        }
    }

    /**
     * Java string concatenation turns a null argument into the text "null", so md5Concat(null,
     * "x") hashes "nullx" rather than returning the single-space marker.
     */
    public static String md5Concat(String first, String second) {
        return md5(first + second);
    }

    /**
     * Adds up the left and top hit-rect offsets of the child and each ancestor until it reaches
     * the parent, or the Activity's decor view when the parent is not an ancestor. For example,
     * with the child at left 10 inside a container at left 30 inside the parent, the result has
     * left 40. When child equals parent, its own hit rect, in its parent's coordinates, is
     * returned unchanged.
     */
    public static Rect getRelativeHitRect(View parent, View child) {
        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }
        View decorView;
        Context context = child.getContext();
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        } else {
            decorView = null;
        }
        Rect rect = new Rect();
        Rect hitRect = new Rect();
        if (child == parent) {
            child.getHitRect(rect);
            return rect;
        }
        // sum the offsets of every view between the child and the parent (or the decor view)
        View current = child;
        while (current != decorView && current != parent) {
            current.getHitRect(hitRect);
            rect.left += hitRect.left;
            rect.top += hitRect.top;
            current = (View) current.getParent();
        }
        // The width and height come from the child's measured size, so the view must already be
        // measured or the result collapses to zero size.
        rect.right = rect.left + child.getMeasuredWidth();
        rect.bottom = rect.top + child.getMeasuredHeight();
        return rect;
    }

    /**
     * Returns "0" when there is no signed-in user or no score, so callers always get a non-null
     * string.
     */
    public static String getScore() {
        if (AppConstants.loginUserInfo == null || AppConstants.loginUserInfo.getScore() == null) {
            return "0";
        }
        String score = AppConstants.loginUserInfo.getScore();
        if (score == null) {
            score = "0";
        }
        return score;
    }

    /**
     * Tries names of the form .font<pid>-<tid>-0 through .font<pid>-<tid>-99 in the cache
     * directory and returns the first one that createNewFile actually creates. It returns null
     * when there is no cache directory or all 100 attempts fail. The caller must delete the file
     * when done.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Opens the raw resource by id and delegates to copyStreamToFile, closing the input stream in
     * finally because copyStreamToFile leaves it open.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Maps the whole file read-only, from offset 0 to its current size. Closing the descriptor and
     * stream at the end of the try blocks does not invalidate a FileChannel mapping, so the
     * returned buffer stays usable. It returns null when the resolver gives no descriptor or any
     * IOException occurs.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Mirror of addScore: it subtracts the argument, so "120" with 5 gives "115". A result below
     * zero is stored as is, for example "-3".
     */
    public static void subtractScore(int i) {
        if (AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getScore() != null) {
            String score = AppConstants.loginUserInfo.getScore();
            String valueOf = String.valueOf(Integer.valueOf(score == null ? "0" : score).intValue() - i);
            AppConstants.loginUserInfo.setScore(valueOf);
        }
    }

    // 提示、尺寸换算和主线程投递：与 ToastUtil 相同。
    public static void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public static void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    public static void toast(String msg) {
        ToastUtil.show(msg);
    }

    public static int dpToPx(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    public static int dp(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    public static float pxToDp(float px) {
        return ToastUtil.pxToDp(px);
    }

    public static int px2dip(float px) {
        return ToastUtil.px2dip(px);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        ToastUtil.postDelayed(r, delayMillis);
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        ToastUtil.postDelayed(r, delayMillis);
    }

    public static void log(String tag, String msg) {
        ToastUtil.log(tag, msg);
    }

    public static void logError(Throwable e) {
        ToastUtil.logError(e);
    }

    public static String[] getStringArray(int resId) {
        return ToastUtil.getStringArray(resId);
    }

    public static String getVersionName() {
        return ToastUtil.getVersionName();
    }

    /** 本地保存用的文件名：地址的 md5。 */
    public static String getFileName(String url) {
        return md5(url);
    }

    public static String getUserScore() {
        return getScore();
    }
}
