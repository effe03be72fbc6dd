// Stand-in for the Alibaba ANet network SDK DefaultProgressEvent (vendor SDK, not available here):
// progress of a request, with the SDK's short field names; d holds the bytes of this step.
package anetwork.channel.aidl;

public class DefaultProgressEvent {

    public int a;
    public int b;
    public int c;
    public byte[] d;
}
