// Stand-in for the Alibaba ANet network SDK NetworkResponse (vendor SDK, not available here): a
// response sent between processes; the fields keep the SDK's short names, e being the traffic figures.
package anetwork.channel.aidl;

import java.util.List;
import java.util.Map;

import stats.TrafficStats2;

public class NetworkResponse {

    public int a;
    public String b;
    public byte[] c;
    public Map<String, List<String>> d;
    public TrafficStats2 e;
}
