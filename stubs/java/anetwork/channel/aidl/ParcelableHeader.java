// Stand-in for the Alibaba ANet network SDK ParcelableHeader (vendor SDK, not available here): the
// header map sent between processes, with the SDK's short field names.
package anetwork.channel.aidl;

import java.util.List;
import java.util.Map;

public class ParcelableHeader {

    public int a;
    public Map<String, List<String>> b;
}
