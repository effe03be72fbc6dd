package tracker;

import app.util.TrackEmitter;

/**
 * Settings of a tracker (MemoryStore kind 2): the runner that sends, the batch size and the log
 * level.
 */
public class TrackerBuilder {
    public TrackEmitter runner;
    public int size;
    public int mode;
}
