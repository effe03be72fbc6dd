/*
 * Builds loadable addresses for avatar, group, quiz and match pictures by handing keys and
 * addresses to URLUtils. A value containing "/" counts as an address and only gets
 * URLUtils.addHttp. Anything else counts as a bare key and is built into a path. The many alias
 * methods each forward to one of a few core methods (getImageUrl, byKey, preloadImage, resolveUrl,
 * toOriginalUrl, thumbnailUrl), so a change to a core method reaches all its aliases. Null gives
 * "" everywhere except in the methods that pass arguments straight to URLUtils or Uri.
 */
package image;

import android.net.Uri;

import com.cysania.iq.client.utils.URLUtils;

/**
 * 图片地址。服务器图片按 key 存放在 /upload/类型/尺寸/key[2,4)/key[4,6)/key 下（见 URLUtils）：
 * 类型有 group、om、quiz、match，尺寸有 small（缩略）和 images（原图）；缩略图的地址里是 _thumbs。
 * 方法收到的已经是地址（含 "/"）时只补全 https 或换成原图/缩略图。
 */
public class ImageUrlHelper {
    /** 没有图片时的地址（空，不加载）。 */
    public static String defaultImageUrl = "";
    public static String kind = "";

    /**
     * This is the only test that tells an address from a key: any "/" makes the value an address,
     * so a key that held a slash would not be built into a path.
     */
    private static boolean isUrl(String s) {
        return s != null && s.contains("/");
    }

    /**
     * Shared by the group, quiz and match methods. A key is always built at size "small", so these
     * methods give thumbnail paths: for example, byKey("quiz", k) becomes
     * URLUtils.getImageUrl("quiz", "small", k). A null key gives "".
     */
    private static String byKey(String type, String key) {
        if (key == null) {
            return "";
        }
        return isUrl(key) ? URLUtils.addHttp(key) : URLUtils.getImageUrl(type, "small", key);
    }

    /** 用户头像。 */
    public static String getImageUrl(String imageId) {
        if (imageId == null) {
            return "";
        }
        // Avatar keys go through the one-argument URLUtils.getImageUrl rather than byKey, so the
        // type and size for avatars are chosen inside URLUtils.
        return isUrl(imageId) ? URLUtils.addHttp(imageId) : URLUtils.getImageUrl(imageId);
    }

    public static String getAvatarUrl(String imageId) {
        return getImageUrl(imageId);
    }

    public static String avatarUrl(String imageId) {
        return getImageUrl(imageId);
    }

    public static String buildAvatarUrl(String imageId) {
        return getImageUrl(imageId);
    }

    public static String getImageUrl(String type, String size, String key) {
        // Arguments pass straight through with no null check and no "/" test, so an address passed
        // as key is still built as a key.
        return URLUtils.getImageUrl(type, size, key);
    }

    public static String buildImageUrl(String type, String size, String key) {
        return URLUtils.getImageUrl(type, size, key);
    }

    public static String buildUrl(String type, String size, String key) {
        return URLUtils.getImageUrl(type, size, key);
    }

    /** 圈子图片。 */
    public static String groupPicUrl(String key) {
        return byKey("group", key);
    }

    public static String getPicUrl(String key) {
        return byKey("group", key);
    }

    public static String buildPicUrl(String key) {
        return byKey("group", key);
    }

    public static String getFullUrl(String key) {
        return byKey("group", key);
    }

    /** 测试图片。 */
    public static String quizPicUrl(String key) {
        return byKey("quiz", key);
    }

    public static String buildImageUrl(String key) {
        return byKey("quiz", key);
    }

    /** 专题图片。 */
    public static String matchPicUrl(String key) {
        return byKey("match", key);
    }

    /** 预先取专题大图的地址。 */
    public static String preloadImage(String key) {
        // Unlike matchPicUrl, this always asks for size "images" and skips the "/" test, so it
        // expects a bare key.
        return key == null ? "" : URLUtils.getImageUrl("match", "images", key);
    }

    /** 补全 https，缩略大图换成原图。 */
    public static String resolveUrl(String url) {
        // Only the scheme is completed here; thumbnail and original paths are left as they are.
        return url == null ? "" : URLUtils.addHttp(url);
    }

    public static String resolve(String url) {
        return resolveUrl(url);
    }

    public static String normalize(String url) {
        return resolveUrl(url);
    }

    public static String normalizeUrl(String url) {
        return resolveUrl(url);
    }

    public static String normalizeImageUrl(String url) {
        return resolveUrl(url);
    }

    public static String fixImageUrl(String url) {
        return resolveUrl(url);
    }

    public static String buildUrl(String url) {
        return resolveUrl(url);
    }

    /** 原图地址。 */
    public static String toOriginalUrl(String url) {
        // The scheme is not added here, so an address without one stays without one; use
        // resolveUrl as well if that can happen.
        return url == null ? "" : URLUtils.replaceThumbs(url);
    }

    public static String getOriginalUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String buildOriginalUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String toDownloadUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String toFullImageUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String toFullUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String toImageUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String fullUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String fullSizeUrl(String url) {
        return toOriginalUrl(url);
    }

    public static String buildFullUrl(String url) {
        return toOriginalUrl(url);
    }

    /** 缩略图地址。 */
    public static String thumbnailUrl(String url) {
        // As with toOriginalUrl, only the size part is changed and the scheme is not added.
        return url == null ? "" : URLUtils.replaceImage2Small(url);
    }

    public static String getThumbnailUrl(String url) {
        return thumbnailUrl(url);
    }

    public static String getThumbnail(String url) {
        return thumbnailUrl(url);
    }

    public static String toDisplayUrl(String url) {
        return thumbnailUrl(url);
    }

    /** 地址里的中文、空格等做 URL 编码，分隔符保留。 */
    public static String encodeUrl(String url) {
        // Characters in the allow list are kept, so separators and existing percent escapes
        // survive. For example, a space becomes %20, while a "%" already in the address is not
        // encoded a second time.
        return Uri.encode(url, ":/?&=#%@+,;~");
    }

    /** 发帖时把正文里本地图片的 src 依次换成上传后的地址。 */
    public static String replaceMediaUris(String html, String[] uploadedSrcs) {
        return URLUtils.replaceUploadImgSrcOfSendTopic(html, uploadedSrcs);
    }
}
