package ads;

/**
 * A delayed task waiting for its alarm ("alarm.util" broadcast); keyword names it in the log.
 * release() cancels it if it has not fired.
 */
public class AdCallback {
    public String keyword;
    public Runnable task;
    public boolean fired;
    public Runnable onDispatch;

    public AdCallback(String keyword, Runnable task) {
        this.keyword = keyword;
        this.task = task;
    }

    public void dispatch() {
        if (onDispatch != null) {
            onDispatch.run();
        }
    }

    public void release() {
        if (!fired) {
            task = null;
        }
    }
}
