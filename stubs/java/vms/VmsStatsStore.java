// Stand-in for the phone maker's identifier (OAID/VAID/AAID) SDK statistics store: it keeps the counters and builds
// one statistics entry; nothing is sent anywhere by this stand-in itself.
package vms;

public class VmsStatsStore {
    public static int oaidQueryCount, oaidSuccessCount, oaidFailCount, oaidErrorCount;
    public static int vaidQueryCount, vaidSuccessCount, vaidFailCount, vaidErrorCount;
    public static int aaidQueryCount, aaidSuccessCount, aaidFailCount, aaidErrorCount;
    public static IdProviderClient providerClient;

    /** One entry: query, success, fail and error counts, comma separated. */
    public static String buildStats(VmsStatsStore store, int query, int success, int fail, int error) {
        return query + "," + success + "," + fail + "," + error;
    }
}
