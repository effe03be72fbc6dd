/*
 * Process-wide singleton that checks whether the Flyme openid content provider is present and
 * caches the answer until a refresh or resetSupport. It also turns a provider query cursor into a
 * ValueData.
 */
package openid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;

import app.value.Record;
import app.value.ValueData;

/**
 * 魅族 OAID：先看系统是否带有 com.meizu.flyme.openidsdk 提供者（结果缓存），
 * record 缓存上次读到的 OAID 与过期时间。
 */
public final class OpenIdClient {
    private static OpenIdClient instance;

    public final Object record = new Record("oaid");
    /**
     * null means the provider has not been checked yet; otherwise the field holds the last result.
     */
    private Boolean supported;

    private OpenIdClient() {
    }

    /**
     * synchronized makes concurrent first calls share the same single instance.
     */
    public static synchronized OpenIdClient getInstance() {
        if (instance == null) {
            instance = new OpenIdClient();
        }
        return instance;
    }

    /** refresh 为 true 或尚无结果时重新查询。 */
    public boolean isSupported(Context context, boolean refresh) {
        if (supported == null || refresh) {
            boolean found = false;
            try {
                PackageManager pm = context.getPackageManager();
                ProviderInfo info = pm.resolveContentProvider("com.meizu.flyme.openidsdk", 0);
                found = info != null;
            } catch (Exception e) {
                // Any failure of the lookup counts as unsupported and is cached like a real
                // answer.
                found = false;
            }
            supported = found;
        }
        return supported;
    }

    public void resetSupport(Context context) {
        // Forces the next isSupported call to query the package manager again.
        supported = null;
    }

    /** 从查询结果的第一行读出 code、value 与 expired。 */
    public static ValueData parseValue(Cursor cursor) {
        ValueData data = new ValueData(0);
        // A null or empty cursor yields code 0 and no value or expiry.
        if (cursor == null || !cursor.moveToFirst()) {
            data.code = 0;
            return data;
        }
        int i = cursor.getColumnIndex("code");
        // Each column that is missing is skipped, leaving that field as the constructor set it.
        if (i >= 0) {
            data.code = cursor.getInt(i);
        }
        i = cursor.getColumnIndex("value");
        if (i >= 0) {
            data.value = cursor.getString(i);
        }
        i = cursor.getColumnIndex("expired");
        if (i >= 0) {
            data.expired = cursor.getLong(i);
        }
        return data;
    }
}
