/*
 * Selects, once at class initialisation, a reflective way to create objects and exposes it through
 * the static allocator field. The static block tries four strategies in order and moves to the
 * next whenever any Exception is thrown while looking one up. The first is
 * sun.misc.Unsafe.allocateInstance, which creates an object without running its constructors,
 * wrapped in MatchPage. Then come ObjectStreamClass's getConstructorId and newInstance in
 * ConstructorIdAllocator, ObjectInputStream's newInstance in ObjectInputAllocator, and finally
 * FallbackAllocator.
 */
package instantiation;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {

    public static final InstanceAllocator allocator;

    static {
        InstanceAllocator allocator1;
        try {
            final Class type = Class.forName("sun.misc.Unsafe");
            final Field nameAddressField = type.getDeclaredField("theUnsafe");
            nameAddressField.setAccessible(true);
            final Object unsafe = nameAddressField.get(null);
            final Method allocateInstance = type.getMethod("allocateInstance", Class.class);
            allocator1 = new MatchPage(unsafe, allocateInstance);
        } catch (final Exception e) {
            try {
                final Method rawMethod = ObjectStreamClass.class.getDeclaredMethod(
                        "getConstructorId",
                        new Class[]{Class.class}
                );
                rawMethod.setAccessible(true);
                // The id is looked up for Object.class only and then reused by
                // ConstructorIdAllocator for every type.
                final int constructorId = (Integer) rawMethod.invoke(null, new Object[]{Object.class});
                final Method method = ObjectStreamClass.class.getDeclaredMethod(
                        "newInstance",
                        new Class[]{Class.class, Integer.TYPE}
                );
                method.setAccessible(true);
                allocator1 = new ConstructorIdAllocator(method, constructorId);
            } catch (final Exception e1) {
                try {
                    final Method method = ObjectInputStream.class.getDeclaredMethod(
                            "newInstance",
                            new Class[]{Class.class, Class.class}
                    );
                    method.setAccessible(true);
                    allocator1 = new ObjectInputAllocator(method);
                } catch (final Exception e2) {
                    allocator1 = new FallbackAllocator();
                }
            }
        }
        // Assigned once after the nested tries, so the final field gets exactly one value
        // whichever branch succeeded.
        allocator = allocator1;
    }

    public abstract Object allocate(
            final Class clazz
    ) throws IllegalAccessException, InvocationTargetException;

}
