package base;

/**
 * A job TaskRunnable case 10 runs before opening its ConditionVariable.
 */
public interface ExecutableTask {
    void run();
}
