// Stand-in for the Alibaba ANet network SDK's finish listener (vendor SDK, not available here).
package app.request;

import anetwork.channel.aidl.DefaultFinishEvent;

public interface FinishListener {

    void onFinish(DefaultFinishEvent event);
}
