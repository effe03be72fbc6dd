/*
 * Pairs a char key with an attribute map, a value, a flag and an index.
 */
package app.tagging;

import java.util.HashMap;

public final class TaggedChar {

  public final char key;
  public final HashMap attributes;
  public Object value;
  public boolean flagged;
  public int index = 0;

  public TaggedChar(char chr) {
    key = chr;
    attributes = new HashMap();
  }

  /**
   * Key 'x' with value 5 gives "x:5"; a null value gives just "x".
   */
  public final String toString() {
    StringBuilder sb = new StringBuilder(String.valueOf(key));
    Object value = this.value;
    if (value != null) sb.append(":").append(value);
    return sb.toString();
  }
}
