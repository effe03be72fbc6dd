package worker;

/**
 * A queued job that DeferredAction runs in its default case.
 */
public interface TaskHolder {
    void process();
}
