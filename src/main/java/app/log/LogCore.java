package app.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import app.ui.ImageLoadCallback;

/**
 * The logger behind LogManager. Each line goes to logcat while logging is on (setLogEnabled) and
 * is queued as a LogEntry; the queue is written to the day's file under logPath (set by info)
 * once it holds FLUSH_COUNT entries or FLUSH_DELAY ms after the first one, on the log thread.
 */
public final class LogCore implements Logger {

    private static final int FLUSH_COUNT = 10;
    private static final long FLUSH_DELAY = 60000L;

    /** Time format of the line headers (LogEntry). */
    public final SimpleDateFormat kind = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
    public final String processName = String.valueOf(Process.myPid());
    public final ArrayList<LogEntry> pending = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Writes the log file (kind 20). */
    public final ImageLoadCallback sink = new ImageLoadCallback(20);
    public final ExecutorService executor = Executors.newSingleThreadExecutor(
            new LogThreadFactory(Executors.defaultThreadFactory(), new AtomicLong()));
    public String logPath;
    public boolean logEnabled;

    private final Runnable flushLater = new Runnable() {
        @Override
        public void run() {
            setFileEnabled(false);
        }
    };

    /** Sets the directory of the log files. */
    @Override
    public void info(String path) {
        this.logPath = path;
    }

    @Override
    public void infoTagged(String message, String tag) {
        add(Log.INFO, "I", tag, message);
    }

    @Override
    public void error(String message, String tag, Throwable exception) {
        add(Log.ERROR, "E", tag, message + "\n" + Log.getStackTraceString(exception));
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    @Override
    public void warn(String message, String tag) {
        add(Log.WARN, "W", tag, message);
    }

    @Override
    public void debug(String message, String tag) {
        add(Log.DEBUG, "D", tag, message);
    }

    /**
     * Writes the queued entries to the file: on this thread when onThisThread, else on the log
     * thread (LogFlushTask 0 comes back here with true).
     */
    @Override
    public void setFileEnabled(boolean onThisThread) {
        if (onThisThread) {
            new LogFlushTask(this, 1).run();
        } else {
            executor.execute(new LogFlushTask(this, 0));
        }
    }

    @Override
    public void verbose(String message, String tag) {
        add(Log.VERBOSE, "V", tag, message);
    }

    private void add(int priority, String level, String tag, String message) {
        if (logEnabled) {
            Log.println(priority, tag, message);
        }
        int size;
        synchronized (pending) {
            pending.add(new LogEntry(this, level, tag, message));
            size = pending.size();
        }
        if (size >= FLUSH_COUNT) {
            setFileEnabled(false);
        } else if (size == 1) {
            handler.postDelayed(flushLater, FLUSH_DELAY);
        }
    }
}
