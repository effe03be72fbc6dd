package binder;

import android.os.IInterface;

/**
 * The device-id service interface (com.zui.deviceidservice.IDeviceidInterface) as the app holds it:
 * either the service's local object or a BinderProxy around the remote binder.
 */
public interface BinderInterface extends IInterface {
}
