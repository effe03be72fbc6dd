package listener;

import callback.StringResultListener;

/**
 * Receives the raw response text of a request; the same contract as StringResultListener.
 */
public interface ResultCallback extends StringResultListener {
}
