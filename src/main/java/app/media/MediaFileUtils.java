/*
 * Resolves the app's picture and cache directories on external storage, falling back to internal
 * storage, and turns picked-image Uris into local file paths or temp copies. It also adds images
 * to the gallery, encrypts and decrypts with 3DES under a hashed key, and hands out one shared
 * TickLooper.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.tracker.TickLooper;
import com.cysania.iq.client.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 图片与缓存目录、相册/选图的文件路径、3DES 加解密。
 */
public class MediaFileUtils {
    /**
     * Created on the first getTracker call and reused after that.
     */
    private static TickLooper tracker;

    private static Context context() {
        return BaseApplication.instance;
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 下载和保存图片的目录。 */
    public static File getPictureDir() {
        // getExternalFilesDir gives null when shared storage is unavailable, so files/pictures in
        // internal storage is used instead.
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return mkdirs(dir != null ? dir : new File(context().getFilesDir(), "pictures"));
    }

    /** 缓存目录下按名字分的子目录，例如 "cache"、"noNet"。 */
    public static File getCacheSubDir(String name) {
        File base = context().getExternalCacheDir();
        // Same fallback, here to the internal cache directory.
        return mkdirs(new File(base != null ? base : context().getCacheDir(), name));
    }

    /** 选图返回的 Uri 对应的本地文件路径；file:// 直接取路径，查不到时为 null。 */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Other Uris are looked up through the resolver's DATA column. The cursor closes on every
        // path through try-with-resources.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // DATA column. The catch below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            // 不是媒体库的 Uri
        }
        return null;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    /** 把 Uri 的内容复制到缓存里的临时文件，返回文件路径；失败时为 null。 */
    public static String copyUriToTempFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The millisecond timestamp keeps copies apart, e.g. tmp_1700000000000 in the upload cache
        // subdirectory.
        File out = new File(getCacheSubDir("upload"), "tmp_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // A partly written copy is removed so no truncated file is left behind.
            out.delete();
            return null;
        }
    }

    /** 把下载好的图片加入系统相册，成功返回 true。 */
    public static boolean saveImageToGallery(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            // insertImage returns the new entry's Uri string, or null when the insert fails.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null) != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** 这些请求方法必须带请求体。 */
    public static boolean hasRequestBody(String method) {
        // Exact, case-sensitive match: "post" returns false.
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)
                || "PROPPATCH".equals(method) || "REPORT".equals(method);
    }

    /** 3DES 的 24 字节密钥：由 keySeed 和 key 的 SHA-256 取前 24 字节。 */
    private static SecretKeySpec desKey(String keySeed, String key) throws Exception {
        // SHA-256 gives 32 bytes. The first 24 become the three 8-byte DES keys, so the same
        // keySeed and key pair always yields the same key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((keySeed + key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 24), "DESede");
    }

    public static byte[] encrypt3Des(String keySeed, byte[] data, String key) throws Exception {
        // ECB with PKCS5 padding rounds output up to the next multiple of 8 bytes: 10 bytes of
        // input give 16, and 16 give 24.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, desKey(keySeed, key));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt3Des(String keySeed, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, desKey(keySeed, key));
        return cipher.doFinal(data);
    }

    /** 推送统计的共用记录器，第一次取时创建。 */
    public static synchronized TickLooper getTracker(Context context, boolean start) {
        // The method is synchronized, so concurrent first calls still create one instance.
        if (tracker == null) {
            tracker = new TickLooper();
        }
        if (start) {
            // Passing false never clears a flag set by an earlier call.
            tracker.keys.set(true);
        }
        return tracker;
    }
}
