package callback;

/**
 * Failure side of a request: gets the error text; the same contract as ApiErrorCallback.
 */
public interface RequestCallback extends ApiErrorCallback {
}
