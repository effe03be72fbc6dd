/*
 * Static helpers that forward to util.StringUtils2, except concat, which joins the two strings
 * with + so that a null argument appears as "null".
 */
package m;

/**
 * 拼接成字符串的版本（util.StringUtils2 的 concat 返回 StringBuilder）。
 */
public class StringUtils2 {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builderOf(String first, String second) {
        return util.StringUtils2.builderOf(first, second);
    }

    public static int[] intRange(int count) {
        return util.StringUtils2.intRange(count);
    }

    public static int getAnchorType(Object type) {
        return util.StringUtils2.getAnchorType(type);
    }
}
