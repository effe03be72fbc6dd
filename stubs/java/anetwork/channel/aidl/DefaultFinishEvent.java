// Stand-in for the Alibaba ANet network SDK DefaultFinishEvent (vendor SDK, not available here): the
// end of a request: a = code, b = text, c = traffic figures, d = request statistic.
package anetwork.channel.aidl;

import anet.channel.statist.RequestStatistic;

import stats.TrafficStats2;

public class DefaultFinishEvent {

    public int a;
    public String b;
    public TrafficStats2 c;
    public RequestStatistic d;

    public DefaultFinishEvent(int code, String desc, RequestStatistic statistic) {
        a = code;
        b = desc;
        d = statistic;
    }
}
