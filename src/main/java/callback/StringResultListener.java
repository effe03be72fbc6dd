package callback;

/**
 * Receives the raw response text of a request (the caller parses the JSON itself).
 */
public interface StringResultListener extends CallbackHooks {

	void result(String result);
}
