/*
 * Holds a string value under a fixed key with a numeric expiry.
 */
package app.value;

public final class Record {

    public final String key;
    public String value;
    public long expiry;

    public Record(String key) {
        this.key = key;
    }
}
