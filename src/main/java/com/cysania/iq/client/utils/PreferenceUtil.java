package com.cysania.iq.client.utils;

/**
 * 旧搜索页用的偏好设置名：getString/putString 与 SharedPreUtils 相同（同一个 SHARE_PREFS_NAME 文件）。
 */
public class PreferenceUtil extends SharedPreUtils {
}
