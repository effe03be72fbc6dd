/*
 * Holds an optional label and a three-state Boolean flag, tagged by a fixed kind.
 */
package app.value;

public final class Setting {

    public final int kind;

    public Setting(int kind) {
        this.kind = kind;
    }

    public String label;
    public Boolean flag;

    /**
     * A null flag means unset; every kind gives the same answer.
     */
    public boolean isSet() {
        switch (kind) {
            case 0:
                return flag != null;
            default:
                return flag != null;
        }
    }

}
