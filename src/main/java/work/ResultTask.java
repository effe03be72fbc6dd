package work;

/**
 * A job whose result a waiting caller takes: run on a worker thread by DialogConfirmListener
 * (kind 2) for AuthCallbackHandler.callWithTimeout.
 */
public interface ResultTask {

    Object call();
}
