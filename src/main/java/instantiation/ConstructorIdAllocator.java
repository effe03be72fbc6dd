/*
 * Creates objects by reflectively calling a static two-argument method with the requested class
 * and a constructor id fixed at construction, after throwing AssertionError for any type that
 * TaskCallback.nonInstantiableReason gives a reason for.
 */
package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConstructorIdAllocator extends InstanceAllocator {
    public final Method method;
    public final int constructorId;

    public ConstructorIdAllocator(
        final Method method,
        final int constructorId
    ) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override
    public final Object allocate(
        final Class type
    ) throws IllegalAccessException, InvocationTargetException {
        final String nonInstantiableReason = TaskCallback.nonInstantiableReason(type);
        if (nonInstantiableReason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + nonInstantiableReason);
        }
        // The receiver is null, so the method must be static; the same constructorId is passed for
        // every requested type.
        return this.method.invoke(
            null,
            new Object[]{
                type,
                this.constructorId
            }
        );
    }
}
