// Stand-in for the Alibaba ANet network SDK RequestMonitor (vendor SDK, not available here): a request
// statistic marked for monitoring.
package anet.channel.statist;

public class RequestMonitor {

    public final RequestStatistic statistic;

    public RequestMonitor(RequestStatistic statistic) {
        this.statistic = statistic;
    }
}
