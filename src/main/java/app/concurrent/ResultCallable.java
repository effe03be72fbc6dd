package app.concurrent;

/**
 * A background call whose result BinderInterface posts to an EventDispatcher.
 */
public interface ResultCallable {
    Object call() throws Exception;
}
