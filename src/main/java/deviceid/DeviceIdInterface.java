/*
 * Binder interface with a single call: getId, the identifier string.
 */
package deviceid;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 三星设备标识服务的接口。
 */
public interface DeviceIdInterface extends IInterface {
    String getId() throws RemoteException;
}
