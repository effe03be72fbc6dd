/*
 * State holder with no logic; keys starts false until a caller sets it.
 */
package app.tracker;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 推送统计记录器的状态：keys 表示是否在记录，taskRunnable 是待上报的任务。
 */
public class TickLooper {
    public final AtomicBoolean keys = new AtomicBoolean(false);
    public Object taskRunnable;
}
