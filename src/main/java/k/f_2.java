package k;

import java.util.LinkedHashMap;

/**
 * A small cache: a gets, b puts.
 */
public class f_2 {
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public synchronized Object a(Object key) {
        return map.get(key);
    }

    public synchronized Object b(Object key, Object value) {
        return map.put(key, value);
    }
}
