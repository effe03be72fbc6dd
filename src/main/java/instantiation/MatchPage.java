/*
 * Creates objects through a reflected Unsafe.allocateInstance Method called on a stored Unsafe
 * instance. No constructor runs, so every field keeps its default value. Interfaces and abstract
 * classes are rejected before the reflective call.
 */
package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates through sun.misc.Unsafe.allocateInstance, found by reflection, without running a
 * constructor.
 */
public final class MatchPage extends InstanceAllocator {
    public final Object unsafe;
    public final Method allocateInstance;

    public MatchPage(final Object unsafe, final Method allocateInstance) {
        this.unsafe = unsafe;
        this.allocateInstance = allocateInstance;
    }

    @Override
    public final Object allocate(final Class type) throws IllegalAccessException, InvocationTargetException {
        // The check runs first so these types fail with a readable AssertionError instead of an
        // exception from inside the reflective invoke.
        final String nonInstantiableReason = TaskCallback.nonInstantiableReason(type);
        if (nonInstantiableReason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + nonInstantiableReason);
        }
        return allocateInstance.invoke(unsafe, type);
    }
}
