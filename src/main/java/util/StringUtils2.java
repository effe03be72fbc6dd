/*
 * Small string and number helpers; each call builds a new StringBuilder or array, so nothing is
 * shared between calls. Appending a null String, or joining it with +, gives the text null
 * everywhere except nullToEmptyBuilder.
 */
package util;

/**
 * 拼接字符串的小工具，多数返回 StringBuilder 以便继续 append。
 */
public class StringUtils2 {

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder builderOf(String first, String second) {
        return concat(first, second);
    }

    /** null 当作空串。 */
    public static StringBuilder nullToEmptyBuilder(String text) {
        return new StringBuilder(text == null ? "" : text);
    }

    public static String format(String value, String unit) {
        return value + unit;
    }

    /** 在前缀后接上遮挡符，例如 ("张", "*") 得到 "张*"。 */
    public static String mask(String prefix, String maskChar) {
        return prefix + maskChar;
    }

    /** 数量显示：一万及以上写成 "1.2万"。 */
    public static StringBuilder formatNumber(String number) {
        StringBuilder sb = new StringBuilder();
        try {
            // For example "12345" gives 1, then 2345 / 1000 = 2, so "1.2万"; the decimal is cut
            // off, not rounded, and values under 10000 or non-numbers keep the original untrimmed
            // text.
            long n = Long.parseLong(number.trim());
            if (n >= 10000) {
                return sb.append(n / 10000).append('.').append(n % 10000 / 1000).append("万");
            }
        } catch (RuntimeException e) {
            // 不是数字时原样显示
        }
        return sb.append(number);
    }

    /** 1..count 的序号（枚举的 switch 编号）。 */
    public static int[] enumValues(int count) {
        // A count of 3 gives {1, 2, 3}; 0 gives an empty array; a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] intRange(int count) {
        return enumValues(count);
    }

    /** 日志级别取构建参数里的 mode。 */
    public static int levelOf(int mode) {
        return mode;
    }

    /** 锚点类型的编号：枚举取 ordinal（NONE=0, LEFT=1, TOP=2, RIGHT=3, BOTTOM=4, BASELINE=5 ...）。 */
    public static int getAnchorType(Object type) {
        if (type instanceof Enum) {
            return ((Enum<?>) type).ordinal();
        }
        // An Integer is used as is; any other object, null included, maps to 0.
        return type instanceof Integer ? (Integer) type : 0;
    }
}
