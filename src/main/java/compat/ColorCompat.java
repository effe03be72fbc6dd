package compat;

/**
 * 取颜色值：与 ColorUtils 相同，调用方用的是这个名字。
 */
public class ColorCompat extends ColorUtils {
}
