package worker;

/**
 * A job run on AuthCallbackHandler's worker thread (callWithTimeout); its result is handed back
 * to the waiting caller.
 */
public interface WorkTask {

    Object call();
}
