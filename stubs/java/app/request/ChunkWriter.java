// Stand-in for the Alibaba ANet network SDK's request repeater (vendor SDK, not available here): the
// request whose finish event BinderInterface kind 6 delivers.
package app.request;

public class ChunkWriter {

    public RequestConfig requestConfig;
    public String seqNo;
    public TaskHandle taskHandle;
}
