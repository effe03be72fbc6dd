/*
 * Holds one process-wide AtomicInteger counter, starting at 0, in a static field.
 */
package app.util5;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SequenceCounter
{
    public static final AtomicInteger counter = new AtomicInteger(0);
}
