/*
 * Reads the OAID identifier from a device vendor's identifier content provider. getInstance must
 * run first: once, it keeps the application context and sets supported from a system property.
 * queryId(0) then queries the provider and stores the first row's "value" column in the static
 * oaid field. All state lives in static fields shared by every caller.
 */
package device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import observer.IdObserver;

/**
 * vivo 设备的 OAID 读取：系统属性表明是否支持，标识从 vms 的内容提供者读出并缓存在 oaid。
 */
public final class DismissAction {
    public static DismissAction instance;
    public static Context appContext;
    public static boolean supported;
    public static String oaid;
    public static IdObserver oaidObserver;

    private DismissAction() {
    }

    public static DismissAction getInstance(Context context) {
        if (instance == null) {
            instance = new DismissAction();
            // The application context is kept, not the caller's, so this static field does not
            // hold an activity.
            appContext = context.getApplicationContext();
            // Only the exact text "1" counts as supported; a missing property yields "0".
            supported = "1".equals(systemProperty("persist.sys.identifierid.supported", "0"));
        }
        return instance;
    }

    /** type 0 读 OAID；读不到时 oaid 不变。 */
    public static void queryId(int type) {
        // Before getInstance has run, appContext is null and nothing is queried.
        if (type != 0 || appContext == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = appContext.getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
            // Only the first row is read; an empty or null cursor leaves oaid as it was.
            if (cursor != null && cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String systemProperty(String key, String def) {
        try {
            // SystemProperties is hidden from apps, so it is reached by reflection; any failure
            // returns def.
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
