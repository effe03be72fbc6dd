package callback;

/**
 * Told when a job has finished (onComplete).
 */
public interface DoneListener extends CallbackHooks {
}
