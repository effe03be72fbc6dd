// Stand-in for the Alibaba ANet network SDK ParcelableRequest (vendor SDK, not available here): a
// request sent between processes; the fields keep the SDK's short names, a being the body.
package anetwork.channel.aidl;

import java.util.Map;

import anet.channel.request.BodyEntry;

public class ParcelableRequest {

    public BodyEntry a;
    public int b;
    public String c;
    public String d;
    public boolean e;
    public String f;
    public Map<String, String> g;
    public Map<String, String> h;
    public int i;
    public int j;
    public String k;
    public String l;
    public Map<String, String> m;
}
