package binder;

/**
 * Settings of the device-id service connection. DeviceIdConnection reads code only so that this
 * class is initialized before the binder is published.
 */
public final class DeviceIdSettings {
	public static int code;
}
