package callback;

/**
 * Failure side of a request: gets the error text.
 */
public interface ApiErrorCallback extends CallbackHooks {

	void result(String message);
}
