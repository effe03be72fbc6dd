package instantiation;

import callback.CallbackHooks;

/**
 * Failure side of a request; construct() builds the holder object a response is read into.
 */
public interface ErrorCallback extends CallbackHooks {

	default Object construct() {
		return null;
	}
}
