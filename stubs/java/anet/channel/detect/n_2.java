// Stand-in for the Alibaba ANet network SDK network detector (vendor SDK, not available here): no
// detection runs here.
package anet.channel.detect;

import anet.channel.statist.RequestStatistic;

public class n_2 {

    public static void a(RequestStatistic statistic) {
    }
}
