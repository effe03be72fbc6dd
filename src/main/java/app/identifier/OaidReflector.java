/*
 * Uses reflection to look up an identifier provider class, create one instance of it and resolve
 * its getOAID method, keeping all three in static fields. The other three getMethod calls only
 * check that those methods exist. A failure at any step is logged and leaves the fields not yet
 * reached null, so callers must check for null.
 */
package app.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OaidReflector {
    public static final Class providerClass;
    public static final Object providerInstance;
    public static final Method oaidMethod;

    static {
        Class c = null;
        Object instance = null;
        Method oaid = null;
        try {
            c = Class.forName("com.android.id.impl.IdProviderImpl");
            instance = c.newInstance();
            c.getMethod("getUDID", Context.class);
            oaid = c.getMethod("getOAID", Context.class);
            c.getMethod("getVAID", Context.class);
            c.getMethod("getAAID", Context.class);
        } catch (Exception e2) {
            Log.e("IdentifierManager", "reflect exception!", e2);
        }
        // Values found before a failing lookup are kept.
        providerClass = c;
        providerInstance = instance;
        oaidMethod = oaid;
    }
}
