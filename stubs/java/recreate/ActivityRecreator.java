// Stand-in for AppCompat's ActivityRecreator: the reflective performStopActivity methods are not looked up here, so
// both stay null.
package recreate;

import java.lang.reflect.Method;

public class ActivityRecreator {
    public static Method performStopActivity3ParamsMethod;
    public static Method performStopActivity2ParamsMethod;
}
