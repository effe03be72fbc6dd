/*
 * Keeps the binder interface of a bound device-id service in the holder's first field. On connect
 * it uses the service's in-process interface when that is a BinderInterface, and otherwise wraps
 * the IBinder in a BinderProxy. On disconnect it clears the field, so readers of first see null
 * whenever no service is bound.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.ui.ImageLoadCallback;

import binder.BinderInterface;
import binder.BinderProxy;
import binder.DeviceIdSettings;

public final class DeviceIdConnection implements ServiceConnection {
    public final ImageLoadCallback store;

    public DeviceIdConnection(ImageLoadCallback store) {
        this.store = store;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        ImageLoadCallback holder = this.store;
        // touches the class so that it is initialized
        int i = DeviceIdSettings.code;
        BinderInterface anInterface;
        if (service == null) {
            anInterface = null;
        } else {
            // queryLocalInterface returns an object only when the service lives in this process; a
            // remote binder needs the proxy to forward calls.
            IInterface localInterface = service.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (localInterface != null && localInterface instanceof BinderInterface) {
                anInterface = (BinderInterface) localInterface;
            } else {
                BinderProxy proxy = new BinderProxy();
                proxy.remote = service;
                anInterface = proxy;
            }
        }
        holder.first = anInterface;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.store.first = null;
    }
}
