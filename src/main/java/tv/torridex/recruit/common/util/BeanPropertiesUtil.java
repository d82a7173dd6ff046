package tv.torridex.recruit.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * Copies values between a bean and its database twin by field name: every non-static field of the
 * source (its classes up to Object) is written into the destination's field of the same name when
 * the type fits. Field names are the shared contract, since the DB classes' setters return this
 * and some fields have no accessors at all.
 */
public class BeanPropertiesUtil {

    public static void copyProperties(Object src, Object dest) throws IllegalAccessException, InvocationTargetException {
        if (src == null || dest == null) {
            return;
        }
        for (Class<?> c = src.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field from : c.getDeclaredFields()) {
                if (Modifier.isStatic(from.getModifiers()) || from.isSynthetic()) {
                    continue;
                }
                Field to = findField(dest.getClass(), from.getName());
                if (to == null || Modifier.isStatic(to.getModifiers()) || Modifier.isFinal(to.getModifiers())
                        || !box(to.getType()).isAssignableFrom(box(from.getType()))) {
                    continue;
                }
                from.setAccessible(true);
                to.setAccessible(true);
                Object value = from.get(src);
                if (value == null && to.getType().isPrimitive()) {
                    continue;
                }
                to.set(dest, value);
            }
        }
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
