// Stand-in for the Alibaba ANet network SDK AppMonitor (vendor SDK, not available here): statistics
// are taken and not sent anywhere.
package anet.channel.appmonitor;

public class AppMonitor {

    private static final AppMonitor INSTANCE = new AppMonitor();

    private AppMonitor() {
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public void commitStat(Object stat) {
    }
}
