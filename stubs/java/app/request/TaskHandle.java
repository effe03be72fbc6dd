// Stand-in for the Alibaba ANet network SDK's request task handle (vendor SDK, not available here):
// holds the state of a running request.
package app.request;

public class TaskHandle {

    public static final int FINISHED = 2;

    public volatile int state;

    public void setState(int state) {
        this.state = state;
    }
}
