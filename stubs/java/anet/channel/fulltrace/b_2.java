// Stand-in for the Alibaba ANet network SDK launch scene info (vendor SDK, not available here):
// a = start type, b = started from outside, c = init time, d = last launch time, e = device level,
// f = speed bucket, g = A/B test bucket.
package anet.channel.fulltrace;

public class b_2 {

    public int a;
    public boolean b;
    public long c;
    public long d;
    public int e;
    public String f;
    public String g;

    @Override
    public String toString() {
        return "SceneInfo[startType=" + a + ", isFromExternal=" + b + "]";
    }
}
