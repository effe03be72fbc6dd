package task;

/**
 * A task handed to an executor once: kind is its state (1 pending, 2 running, 3 finished).
 */
public class AsyncTaskState {
    public int kind = 1;
    public Runnable task;

    public AsyncTaskState(Runnable task) {
        this.task = task;
    }
}
