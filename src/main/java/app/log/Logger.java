/*
 * Logging operations, implemented by LogManager, which forwards each of them unchanged to a
 * LogCore.
 */
package app.log;

public interface Logger {
    void info(String message);

    void infoTagged(String message, String tag);

    void error(String message, String tag, Throwable exception);

    void setLogEnabled(boolean enabled);

    void warn(String message, String tag);

    void debug(String message, String tag);

    void setFileEnabled(boolean enabled);

    void verbose(String message, String tag);
}
