/*
 * Returns the public binder field from asBinder; the field stays null until a caller assigns it.
 */
package binder2;

import android.os.IBinder;

import binder.BinderInterface;

public final class BinderProxy implements BinderInterface{
    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public IBinder binder;
}
