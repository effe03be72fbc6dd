// Stand-in for the Alibaba ANet network SDK's traffic statistics (vendor SDK, not available here):
// keeps the figures of the last request per url, sent nowhere.
package app.stats;

import java.util.concurrent.ConcurrentHashMap;

import stats.TrafficStats2;

public class NetworkStats {

    public static final NetworkStats INSTANCE = new NetworkStats();

    private final ConcurrentHashMap<String, TrafficStats2> byUrl = new ConcurrentHashMap<>();

    public void record(String url, TrafficStats2 stats) {
        if (url != null && stats != null) {
            byUrl.put(url, stats);
        }
    }
}
