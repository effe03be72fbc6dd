/*
 * Runs logging work on another thread for a LogCore. Mode 0 turns file output on. Any other mode
 * drains the pending entries and writes them through the owner's sink.
 */
package app.log;

import java.util.ArrayList;

public final class LogFlushTask implements Runnable {
    public final int mode;
    public final LogCore owner;

    public LogFlushTask(LogCore logInstance, int mode) {
        this.mode = mode;
        this.owner = logInstance;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: 
                this.owner.setFileEnabled(true);
                break;
            default: {
                ArrayList<LogEntry> entries;
                // Copies and clears under the lock so that writing to the file happens outside it;
                // entries are dropped even when logPath is null.
                synchronized (this.owner.pending) {
                    // Also clears everything queued on the owner's handler at this point.
                    this.owner.handler.removeCallbacksAndMessages(null);
                    entries = new ArrayList<LogEntry>(this.owner.pending);
                    this.owner.pending.clear();
                }
                try {
                    if (this.owner.logPath != null) {
                        this.owner.sink.openLogFile(this.owner.logPath);
                        int size = entries.size();
                        for (int i = 0; i < size; ++i) {
                            LogEntry entry = entries.get(i);
                            this.owner.sink.writeLog(entry.header, entry.tag, entry.message);
                        }
                    }
                } catch (Exception exception) {
                }
                finally {
                    try {
                        this.owner.sink.closeLog();
                    } catch (Exception exception) { }
                }
            }
        }
    }
}
