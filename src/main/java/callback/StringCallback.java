package callback;

/**
 * Receives the raw response text of a request; the same contract as StringResultListener.
 */
public interface StringCallback extends StringResultListener {
}
