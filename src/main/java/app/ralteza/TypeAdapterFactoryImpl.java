/*
 * Returns a JSON type adapter for a requested type according to a kind fixed at construction, or
 * null when the type is not the one that kind handles. Kinds 0 to 2 cover java.sql Date, Time and
 * Timestamp, 3 covers arrays, 4 java.util.Date and 5 Object, and any other value covers enums.
 */
package app.ralteza;

import app.gson.ArrayTypeAdapter;
import app.gson.DateTypeAdapter;
import app.gson.EnumTypeAdapter;
import app.gson.ObjectTypeAdapter;
import app.json.JsonContext;

import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.reflect.TypeToken;

import instantiation.TypeUtils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;

public final class TypeAdapterFactoryImpl implements l_2 {

    public final int kind;

    public TypeAdapterFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final k_2 a(JsonContext gson, TypeToken token) {
        switch (kind) {
            case 0:
                // Raw types are compared with ==, so subclasses never match; a java.sql.Date
                // requested from kind 4 gets null.
                return token.getRawType() == java.sql.Date.class
                        ? new SqlTypeAdapter(0)
                        : null;

            case 1:
                return token.getRawType() == Time.class
                        ? new SqlTypeAdapter(1)
                        : null;
            // Timestamp reuses whatever adapter the context holds for java.util.Date, wrapped in
            // SqlTypeAdapter.
            case 2:
                return token.getRawType() == Timestamp.class
                        ? new SqlTypeAdapter(gson.getAdapter(TypeToken.get(java.util.Date.class)))
                        : null;
            case 3:{
                Type type = token.getType();
                if (!(type instanceof GenericArrayType || type instanceof Class && ((Class<?>) type).isArray())) {
                    return null;
                }

                // int[] yields its component int through Class, while List<String>[] yields
                // List<String> through GenericArrayType; the component adapter is then fetched
                // from the context.
                Type componentType = type instanceof GenericArrayType
                        ? ((GenericArrayType) type).getGenericComponentType()
                        : ((Class<?>) type).getComponentType();
                k_2 componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
                return new ArrayTypeAdapter(gson, componentTypeAdapter, TypeUtils.getRawType(componentType));}
            case 4:
                return token.getRawType() == java.util.Date.class
                        ? new DateTypeAdapter()
                        : null;
            case 5:
                return token.getRawType() == Object.class
                        ? new ObjectTypeAdapter(gson)
                        : null;
            default:
                Class rawType = token.getRawType();
                // Enum.class itself and any type not assignable to Enum return null.
                if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
                    return null;
                }

                // A constant with its own body, such as A { }, has a class whose isEnum() is
                // false, so its superclass, the declaring enum, is used instead.
                if (!rawType.isEnum()) {
                    rawType = rawType.getSuperclass();// handle anonymous subclasses
                }

                return new EnumTypeAdapter(rawType);
        }
    }
}
