package callback;

/**
 * Receives the response text of a request whose body is JSON; the same contract as
 * StringResultListener, so it can be handed to every request helper that takes one.
 */
public interface JsonResultListener extends StringResultListener {
}
