package e3;

import java.util.Vector;

/**
 * A document element, also the parse configuration (f the handler, g the storage mode, h the children);
 * e() marks its text as changed.
 */
public class a extends d_2 {
    public Object f;
    public String g;
    public Vector h = new Vector();
    public boolean changed;

    public void e() {
        changed = true;
    }
}
