/*
 * Holds a string value, an integer code and an expiry time, tagged by a fixed kind, and renders
 * them as text.
 */
package app.value;

public final class ValueData {

    public final int kind;

    public String value;
    public int code;
    public long expired;

    public ValueData(int kind) {
        this.kind = kind;
    }

    /**
     * Both branches produce the same text, so kind does not change the output: value "a", code 2
     * and expired 0 give ValueData{value='a', code=2, expired=0}.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "ValueData{" +
                        "value='" + value + '\'' +
                        ", code=" + code +
                        ", expired=" + expired + '}';
            default:
                return "ValueData{" +
                        "value='" + value + '\'' +
                        ", code=" + code +
                        ", expired=" + expired +
                        '}';
        }
    }
}
