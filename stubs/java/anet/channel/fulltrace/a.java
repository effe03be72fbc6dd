// Stand-in for the Alibaba ANet network SDK full-trace recorder (vendor SDK, not available here):
// knows no launch scene and sends nothing.
package anet.channel.fulltrace;

import anet.channel.statist.RequestStatistic;

public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void commitRequest(String traceId, RequestStatistic statistic) {
    }

    /** Null: no launch scene is recorded here. */
    public b_2 getSceneInfo() {
        return null;
    }
}
