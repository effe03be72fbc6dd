package media;

import app.media.MediaFileUtils;

/**
 * 选图后把图片复制成临时文件：与 MediaFileUtils 相同，调用方用的是这个名字。
 */
public class MediaUtil extends MediaFileUtils {
}
