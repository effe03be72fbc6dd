/*
 * Formats a constructor as its declaring class's full name followed by its parameters' simple
 * names. For example, a File constructor taking a String gives "java.io.File(String)".
 */
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /** "Name(Type1, Type2)" of a constructor, for error messages. */
    public static String constructorToString(Constructor<?> constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // A separator goes before every parameter except the first; a constructor with no
            // parameters gives "Name()".
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
