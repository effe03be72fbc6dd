package net;

/**
 * Result of a background job: onResult with its value, or onError with what went wrong.
 */
public interface ResultCallback {

    void onError(Throwable error);

    void onResult(Object result);
}
