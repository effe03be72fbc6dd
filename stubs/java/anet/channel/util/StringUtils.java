// Stand-in for the Alibaba ANet network SDK StringUtils (vendor SDK, not available here).
package anet.channel.util;

public class StringUtils {

    private StringUtils() {
    }

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
