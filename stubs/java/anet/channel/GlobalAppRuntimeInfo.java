// Stand-in for the Alibaba ANet network SDK GlobalAppRuntimeInfo (vendor SDK, not available here): no
// test buckets, and the app is taken to be in the foreground.
package anet.channel;

import java.util.List;

public class GlobalAppRuntimeInfo {

    private GlobalAppRuntimeInfo() {
    }

    /** Flat key, value list of test buckets; there are none. */
    public static List<String> getBucketInfo() {
        return null;
    }

    public static boolean isAppBackground() {
        return false;
    }
}
