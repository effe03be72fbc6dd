// Stand-in for the Alibaba ANet network SDK ByteArray (vendor SDK, not available here): a pooled byte
// buffer, only passed along here.
package anet.channel.bytes;

public class ByteArray {
}
