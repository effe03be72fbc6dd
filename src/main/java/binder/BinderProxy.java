/*
 * Holds a public IBinder that asBinder returns unchanged.
 */
package binder;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {

	public IBinder remote;

	@Override
	public final IBinder asBinder() {
		return remote;
	}
	
}
