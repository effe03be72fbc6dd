/*
 * Turns written characters into debug log lines under the tag "FragmentManager". Characters
 * collect in buffer until a newline, which logs the buffered text without the newline and clears
 * it. flush and close log any partial line, and empty lines are never logged. Example: writing
 * "ab\ncd" logs "ab" and keeps "cd" until the next newline, flush or close.
 */
package app.log2;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer
{
    public final StringBuilder buffer;
    public final String tag;

    public LogWriter()
    {
        buffer = new StringBuilder(128);
        tag = "FragmentManager";
    }

    @Override
    public final void close()
    {
        flushBuffer();
    }

    @Override
    public final void flush()
    {
        flushBuffer();
    }

    public final void flushBuffer()
    {
        StringBuilder buffer = this.buffer;
        if (buffer.length() > 0)
        {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public final void write(char[] chars, int offset, int count)
    {
        for (int index = 0; index < count; index++)
        {
            char c = chars[offset + index];
            if (c == '\n')
            {
                flushBuffer();
            } else
            {
                buffer.append(c);
            }
        }
    }
}
