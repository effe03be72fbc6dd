/*
 * Resolves an identifier provider by reflection once, at class initialisation, and publishes its
 * class, an instance and its getOAID method. A failure is logged and leaves the values not yet
 * resolved null. Because getOAID is looked up after getUDID but before getVAID and getAAID, a
 * missing getUDID leaves getOaidMethod null, while a missing getVAID still keeps it.
 */
package app.oaid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class IdentifierManager {
    public static final Class providerClass;
    public static final Object providerInstance;
    public static final Method getOaidMethod;

    static {
        // Values are collected first so that whatever was resolved before a failure is still published
        Class cls = null;
        Object instance = null;
        Method oaidMethod = null;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            instance = cls.newInstance();
            cls.getMethod("getUDID", Context.class);
            oaidMethod = cls.getMethod("getOAID", Context.class);
            cls.getMethod("getVAID", Context.class);
            cls.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        providerClass = cls;
        providerInstance = instance;
        getOaidMethod = oaidMethod;
    }
}
