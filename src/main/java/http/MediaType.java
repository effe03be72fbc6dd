package http;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Content-Type value ("text/plain; charset=utf-8"): the whole text and its charset name, if
 * it names one.
 */
public final class MediaType {

    private static final Pattern CHARSET = Pattern.compile(";\\s*charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);

    public final String mediaType;
    public final String charset;

    private MediaType(String mediaType, String charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    /** null when the text is not of the form type/subtype. */
    public static MediaType parse(String text) {
        if (text == null || text.indexOf('/') <= 0) {
            return null;
        }
        Matcher m = CHARSET.matcher(text);
        return new MediaType(text, m.find() ? m.group(1).toLowerCase(Locale.US) : null);
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
