package app.concurrent;

/**
 * Receives the result of a background call on the handler's thread (BinderInterface default kind, TaskRunnable 11).
 */
public interface EventDispatcher {
    void dispatch(Object result);
}
