/*
 * Thin wrappers over StringUtils2 and plain string joining.
 */
package text;

import util.StringUtils2;

/**
 * 文本拼接小工具。
 */
public class TextUtilsHelper {

    /**
     * Same result as newBuilder: a null text yields an empty builder.
     */
    public static StringBuilder builderOf(String text) {
        return StringUtils2.nullToEmptyBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return StringUtils2.nullToEmptyBuilder(text);
    }

    public static String concat(String first, String second) {
        // Plain + joining, so a null part becomes the text null, unlike builderOf.
        return first + second;
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return StringUtils2.concat(first, second);
    }

    /** 链接后接上查询串开头，例如 "?rruID="。 */
    public static String appendQuery(String url, String query) {
        return url + query;
    }

    /** 标题前加上标记，例如 "【已被删除】标题"。 */
    public static String withTag(String title, String tag) {
        return tag + title;
    }

    /**
     * "12345" becomes "1.2万"; smaller or non-numeric input is copied as is.
     */
    public static StringBuilder formatCount(String count) {
        return StringUtils2.formatNumber(count);
    }
}
