// Stand-in for the Alibaba ANet network SDK BodyEntry (vendor SDK, not available here): the body of a
// request sent between processes.
package anet.channel.request;

import android.os.Parcelable;

public interface BodyEntry extends Parcelable {
}
