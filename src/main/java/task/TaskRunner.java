package task;

/**
 * Runs work off the calling thread, on the app's pool.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        ExecutorHolder.executor.execute(task);
    }
}
