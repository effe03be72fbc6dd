package g1;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers of a multipart part; j returns the value of a header, or null.
 */
public final class p_2 {
    public final Map<String, String> values = new LinkedHashMap<>();

    public String j(String name) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
