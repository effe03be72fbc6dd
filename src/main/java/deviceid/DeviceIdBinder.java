/*
 * Wraps a raw IBinder from the device-identifier service in a hand-written DeviceIdInterface
 * proxy. getId writes the interface token, sends transaction 1 synchronously and reads back a
 * string. Both parcels are recycled whether or not the call succeeds.
 */
package deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 把三星设备标识服务的 IBinder 包成 DeviceIdInterface：交易码 1 取 OAID。
 */
public final class DeviceIdBinder {
    public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

    private DeviceIdBinder() {
    }

    public static DeviceIdInterface asInterface(final IBinder binder) {
        // A null binder gives null instead of a proxy.
        if (binder == null) {
            return null;
        }
        return new DeviceIdInterface() {
            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: the thread waits for the reply.
                    binder.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
