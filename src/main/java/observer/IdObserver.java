/*
 * When the observed content changes, asks DismissAction to re-query the identifier of kind idType,
 * but only once an owner has been set.
 */
package observer;

import android.database.ContentObserver;
import android.os.Handler;

import device.DismissAction;

/**
 * 标识变化时让 owner 重新读取 idType 对应的标识。
 */
public final class IdObserver extends ContentObserver {
    public DismissAction owner;
    public int idType;

    public IdObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (owner != null) {
            // queryId is static, so owner acts only as an enabled switch.
            DismissAction.queryId(idType);
        }
    }
}
