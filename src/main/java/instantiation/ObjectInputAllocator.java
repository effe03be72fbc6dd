/*
 * Creates objects by reflectively invoking a static method with the requested class and
 * Object.class, after rejecting any type with a non-null TaskCallback.nonInstantiableReason;
 * InstanceAllocator's static block builds it only when the two earlier strategies fail.
 */
package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputAllocator extends InstanceAllocator {
    public final Method method;

    public ObjectInputAllocator(final Method method) {
        this.method = method;
    }

    @Override
    public final Object allocate(
            final Class clazz
    ) throws IllegalAccessException, InvocationTargetException {
        final String nonInstantiableReason = TaskCallback.nonInstantiableReason(clazz);
        if (nonInstantiableReason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + nonInstantiableReason);
        }
        return this.method.invoke(
                null,
                new Object[]{clazz, Object.class}
        );
    }
}
