package collection;

import java.util.HashMap;

/**
 * Identity-free cache map used by AuthCallbackHandler (type 8) to keep one Menu wrapper per
 * platform menu.
 */
public final class ArrayMapStore extends HashMap<Object, Object> {
}
