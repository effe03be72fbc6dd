package tracker;

import com.cysania.iq.client.ui.TaskRunnable;

/**
 * Settings of a tracker (MemoryStore kind 2): the runner that sends, the batch size and the log
 * level.
 */
public class TrackerBuilder {
    public TaskRunnable runner;
    public int size;
    public int mode;
}
