/*
 * Captures one log line's prefix, tag and message so that it can be written to a file later.
 */
package app.log;

import java.util.Date;

public final class LogEntry {
    public final String header;
    public final String tag;
    public final String message;

    public LogEntry(LogCore logCore, String level, String tag, String message) {
        StringBuilder header = new StringBuilder();
        // The header is built here, so the time and thread id are those of the logging call, not
        // of the later flush.
        header.append(logCore.kind.format(new Date()));
        header.append(" ");
        header.append(logCore.processName).append("-").append(Thread.currentThread().getId()).append(" ");
        header.append(level).append("/");
        this.header = header.toString();
        this.tag = tag;
        this.message = message;
    }
}
