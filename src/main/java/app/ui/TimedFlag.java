/*
 * Plain holder pairing a validity flag with a millisecond time value.
 */
package app.ui;

public final class TimedFlag {
    public boolean valid;
    public long timeMillis;
}
