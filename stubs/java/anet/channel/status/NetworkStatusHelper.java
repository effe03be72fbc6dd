// Stand-in for the Alibaba ANet network SDK NetworkStatusHelper (vendor SDK, not available here):
// background data is never restricted here.
package anet.channel.status;

public class NetworkStatusHelper {

    private NetworkStatusHelper() {
    }

    /** ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED. */
    public static int getRestrictBackgroundStatus() {
        return 1;
    }
}
